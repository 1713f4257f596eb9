/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: who wrote a message or is typing.
 */
package com.boldchat.visitor.api;

public enum PersonType { Visitor, Operator, System }
