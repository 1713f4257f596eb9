/*
 * Turns a key-and-arguments list into display text: the first entry is the format and the rest are
 * its arguments. Any failure gives the fallback, or "" when that is null.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Fills a localized push text such as "%1$@: %2$@" (the first entry of the list) with the other
 * entries.
 */
public final class NotificationTextBuilder {

    private NotificationTextBuilder() {
    }

    @NonNull
    public static String build(@Nullable List<String> locKeyAndArgs, @Nullable String fallback, Context context) {
        if (locKeyAndArgs == null || locKeyAndArgs.isEmpty() || StringUtil2.isEmptyOrNull(locKeyAndArgs.get(0))) {
            return fallback == null ? "" : fallback;
        }
        // Rewrites "%N$@" placeholders (N from 1 to 3) as Java's "%N$s", so "%1$@: %2$@" with
        // "Ann" and "hi" gives "Ann: hi".
        String format = locKeyAndArgs.get(0).trim().replaceAll("%([123])[$]@", "%$1\\$s");
        Object[] args = locKeyAndArgs.subList(1, locKeyAndArgs.size()).toArray();
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return fallback == null ? "" : fallback;
        }
    }
}
