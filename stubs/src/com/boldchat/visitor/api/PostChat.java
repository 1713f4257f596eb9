/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the survey form the server hands back when a chat finishes.
 */
package com.boldchat.visitor.api;

public class PostChat extends Form {
    public PostChat(java.util.List<FormField> formFields) {
        super(formFields);
    }
}
