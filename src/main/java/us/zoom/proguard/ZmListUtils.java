package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * Checks of lists that may be null.
 */
public class ZmListUtils {

    public static boolean isEmpty(@Nullable Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean contains(@Nullable Collection<?> list, @Nullable Object item) {
        return list != null && list.contains(item);
    }

    /** The items that pass the test, in a new list. */
    public static <T> List<T> filter(@Nullable Collection<T> list, Predicate<T> test) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (test.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The first item followed by the list's items (none when the list is null). */
    public static <T> List<T> union(T first, @Nullable Collection<? extends T> rest) {
        List<T> result = new ArrayList<>();
        result.add(first);
        if (rest != null) {
            result.addAll(rest);
        }
        return result;
    }
}
