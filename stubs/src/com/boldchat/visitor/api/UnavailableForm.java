/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the form offered when no chat can be had.
 */
package com.boldchat.visitor.api;

public class UnavailableForm extends Form {
    public UnavailableForm(java.util.List<FormField> formFields) {
        super(formFields);
    }
}
