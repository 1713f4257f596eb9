/*
 * Sorts picker items into a set ordered by value; equal values keep only the first item.
 */
@file:JvmName("PickerItemKt")

package com.belvarex.designsystem.pickers

import com.belvarex.functional.SortedSet
import com.belvarex.functional.MutableSortedSet

fun <T : Comparable<T>> Iterable<PickerItem<T>>.toSortedSet(): SortedSet<PickerItem<T>> =
    MutableSortedSet(toSortedSet { a, b -> a.compareTo(b!!) })
