/*
 * Wraps a StringBuilder so that log pieces chain through append calls and become text only at
 * toString.
 */
package us.zoom.proguard;

/**
 * Builds a log line piece by piece: {@code LogText.start('(').append(x).append(")").toString()}.
 */
public final class LogText {

    private final StringBuilder builder = new StringBuilder();

    private LogText() {
    }

    public static LogText start(char c) {
        return new LogText().append(c);
    }

    public LogText append(char c) {
        builder.append(c);
        return this;
    }

    public LogText append(Object o) {
        builder.append(o);
        return this;
    }

    @Override
    public String toString() {
        // Copies the text so far into a new String; the builder keeps its content and can take
        // more appends.
        return builder.toString();
    }
}
