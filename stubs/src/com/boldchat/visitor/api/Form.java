/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: a form: its fields, which the visitor fills in.
 */
package com.boldchat.visitor.api;

import java.util.ArrayList;
import java.util.List;

public class Form {
    private final List<FormField> formFields;

    public Form(List<FormField> formFields) {
        this.formFields = formFields == null ? new ArrayList<>() : formFields;
    }

    public List<FormField> getFormFields() {
        return formFields;
    }
}
