/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the form asked before a chat (the server asks none: the chat starts at once).
 */
package com.boldchat.visitor.api;

public class PreChat extends Form {
    public PreChat(java.util.List<FormField> formFields) {
        super(formFields);
    }
}
