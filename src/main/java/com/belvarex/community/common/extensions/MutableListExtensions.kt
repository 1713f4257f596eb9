/*
 * Replaces a list's contents in place. Passing the list itself leaves it empty.
 */
package com.belvarex.community.common.extensions

fun <T> MutableList<T>.clearAndAddAll(list: List<T>) {
    clear()
    addAll(list)
}
