package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Starts a log line from its pieces: {@code LogPrefixBuilder.build("a=", a, ", b=").append(b)}.
 */
public final class LogPrefixBuilder {

    private LogPrefixBuilder() {
    }

    @NonNull
    public static StringBuilder build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
