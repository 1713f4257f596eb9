package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.Collection;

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
}
