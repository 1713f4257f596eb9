/*
 * Static helpers for typed arrays. concat and concatArray put one item in front of an existing
 * array, and newArray allocates through reflection so the result has the element type given by the
 * class argument.
 */
package com.belvarex.foundation.util;

import java.lang.reflect.Array;

public class ArrayUtil {

    @SafeVarargs
    public static <T> T[] concat(final Class<T> type, final T item, final T... newItems) {
        return concatArray(type, item, newItems);
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] concatArray(final Class<T> type, final T item, final T[] newItems) {
        // A null item returns newItems itself, not a copy, and that may be null.
        if (item == null) {
            return newItems;
        } else if (isEmpty(newItems)) {
            return newArray(type, item, 1);
        } else {
            // Example: item a with [b, c] gives a length-3 array [a, b, c]. The copy starts at
            // index 1 because newArray already put item in slot 0.
            final T[] block = newArray(type, item, newItems.length + 1);
            System.arraycopy(newItems, 0, block, 1, newItems.length);
            return block;
        }
    }

    public static <T> boolean isEmpty(final T[] items) {
        return items == null || items.length == 0;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(final Class<T> type, final T item, final int len) {
        // len must be at least 1, or the store into index 0 throws.
        final T[] block = (T[]) Array.newInstance(type, len);
        block[0] = item;
        return block;
    }

    @SafeVarargs
    public static <T> T[] of(final T... items) {
        return items;
    }
}
