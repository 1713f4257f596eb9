/*
 * Holds only a private TAG field set to the simple class name.
 */
package com.belvarex.foundation.util;

public class ObjectUtil {
    private static final String TAG = ObjectUtil.class.getSimpleName();
}
