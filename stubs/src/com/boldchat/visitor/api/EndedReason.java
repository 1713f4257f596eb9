/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: why a chat ended.
 */
package com.boldchat.visitor.api;

public enum EndedReason { Unknown, Visitor, Operator, Disconnect }
