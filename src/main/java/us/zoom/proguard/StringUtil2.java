package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Null-safe string checks and comparisons of the meeting parts.
 */
public class StringUtil2 {

    private StringUtil2() {
    }

    public static boolean isEmpty(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyOrNull(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null, empty or whitespace only. */
    public static boolean isEmptyOrBlank(@Nullable CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Two nulls are the same; a null and an empty string are not. */
    public static boolean isSame(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(@Nullable String a, @Nullable String b) {
        return isSame(a, b);
    }

    public static boolean isSameString(@Nullable String a, @Nullable String b) {
        return isSame(a, b);
    }

    /** File names compare without regard to case. */
    public static boolean isSameName(@Nullable String a, @Nullable String b) {
        return equalsIgnoreCase(a, b);
    }

    public static boolean equalsIgnoreCase(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The string, or "" for null. */
    public static String safeString(@Nullable String s) {
        return s == null ? "" : s;
    }
}
