/*
 * Wraps one StringBuilder seeded with a start text; append returns the same builder so calls
 * chain, and toString reads the text so far.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Builds a log text by appending to a start text.
 */
public final class TextBuilder {

    @NonNull
    private final StringBuilder builder;

    private TextBuilder(String start) {
        // String.valueOf turns a null start into the text "null" instead of throwing.
        builder = new StringBuilder(String.valueOf(start));
    }

    @NonNull
    public static TextBuilder newBuilder(String start) {
        return new TextBuilder(start);
    }

    @NonNull
    public TextBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return builder.toString();
    }
}
