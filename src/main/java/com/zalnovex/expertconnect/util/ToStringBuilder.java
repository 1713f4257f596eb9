/*
 * Accumulates a class's simple name and its fields in call order; field returns the same builder
 * for chaining, and toString adds the closing brace without changing the buffer, so it can be
 * called repeatedly.
 */
package com.zalnovex.expertconnect.util;

/**
 * Builds "Name{a=1, b=2}" strings for the API models' toString.
 */
public final class ToStringBuilder {

    private final StringBuilder builder;
    private boolean hasFields;

    private ToStringBuilder(String name) {
        builder = new StringBuilder(name).append('{');
    }

    public static ToStringBuilder from(Object object) {
        return new ToStringBuilder(object.getClass().getSimpleName());
    }

    /**
     * The hasFields flag puts ", " before every field but the first; with no fields the result is
     * "Name{}".
     */
    public ToStringBuilder field(String name, Object value) {
        if (hasFields) {
            builder.append(", ");
        }
        builder.append(name).append('=').append(value);
        hasFields = true;
        return this;
    }

    @Override
    public String toString() {
        return builder.toString() + '}';
    }
}
