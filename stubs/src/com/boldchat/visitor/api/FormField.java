/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: one field of a form, with its answer.
 */
package com.boldchat.visitor.api;

import java.util.List;

public class FormField {
    private final String key;
    private final String label;
    private final FormFieldType type;
    private final boolean required;
    private final List<String> options;
    private String value;

    public FormField(String key, String label, FormFieldType type, boolean required, List<String> options) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.required = required;
        this.options = options;
    }

    public String getKey() { return key; }

    public String getLabel() { return label; }

    public FormFieldType getType() { return type; }

    public boolean isRequired() { return required; }

    public List<String> getOptions() { return options; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
