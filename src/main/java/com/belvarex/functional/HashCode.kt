package com.belvarex.functional

import java.util.Arrays

/**
 * Return a hash that consists of the given ints/strings/objects.
 *
 * There is no guarantee that the resulting hash will be unique, as more variations of data than
 * Ints exist.
 */
inline fun hash(vararg objects: Any?): Int = Arrays.hashCode(objects)
