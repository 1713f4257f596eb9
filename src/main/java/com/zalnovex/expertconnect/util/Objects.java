package com.zalnovex.expertconnect.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe equality, hashing and read-only views for the API models.
 */
public final class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    /** A read-only view of the list; an empty list for null. */
    public static <T> List<T> makeImmutable(List<T> list) {
        return list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(list);
    }
}
