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
}
