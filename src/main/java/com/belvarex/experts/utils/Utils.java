package com.belvarex.experts.utils;

import java.util.Collection;

/**
 * Helpers of the coaching screens.
 */
public final class Utils {

    private Utils() {
    }

    /** True for no collection or an empty one. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the text is a whole number (a coach's chat user id without its suffix). */
    public static boolean isInteger(String text) {
        if (text == null || text.isEmpty()) return false;
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
