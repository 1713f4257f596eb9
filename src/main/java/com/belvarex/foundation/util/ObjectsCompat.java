package com.belvarex.foundation.util;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the models' equals and hashCode.
 */
public final class ObjectsCompat {

    private ObjectsCompat() {
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
