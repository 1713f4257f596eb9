/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the kinds of a form field.
 */
package com.boldchat.visitor.api;

public enum FormFieldType { Text, Select, Radio, Phone, Rating }
