/*
 * String helpers for null-to-empty conversion, case-insensitive search, chained and
 * last-occurrence replacement, and whitespace substitution.
 */
package com.belvarex.functional

fun CharSequence?.orEmpty() = this ?: ""

fun CharSequence.findAll(
    targetText: String
): List<Int> {
    var nextIndex = indexOf(targetText, startIndex = 0, ignoreCase = true)
    val list = mutableListOf<Int>()

    while (nextIndex != -1) {
        list.add(nextIndex)
        // Searching again from nextIndex + 1 also finds overlapping matches, so
        // "aaa".findAll("AA") gives [0, 1].
        nextIndex = indexOf(targetText, startIndex = nextIndex + 1, ignoreCase = true)
    }

    return list
}

/**
 * Folds left to right, so each operation sees the string made by the previous one, with i as the
 * element's position.
 */
fun <T> String.replaceEach(
    replacements: Iterable<T>,
    operation: (i: Int, acc: String, value: T) -> String
): String = replacements.foldIndexed(this) { i, acc, v -> operation(i, acc, v) }

fun <T> String.replaceEach(
    replacements: Array<T>,
    operation: (i: Int, acc: String, value: T) -> String
): String = replacements.foldIndexed(this) { i, acc, v -> operation(i, acc, v) }

fun String.replaceEach(
    replacementMap: Map<Any, Any>,
): String = replaceEach(replacementMap.entries)

/**
 * Entries apply in the set's iteration order, so with a→b then b→c the text "a" becomes "c".
 */
fun String.replaceEach(
    replacements: Set<Map.Entry<Any, Any>>,
): String = replaceEach(replacements) { _, acc, v -> acc.replace(v.key.toString(), v.value.toString()) }

fun String.replaceLast(oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
    val index = this.lastIndexOf(oldValue, ignoreCase = ignoreCase)
    // Only the last occurrence changes: "a-b-c".replaceLast("-", "+") gives "a-b+c".
    return if (index < 0) this else this.replaceRange(index, index + oldValue.length, newValue)
}

private val WHITESPACE_REGEX = Regex(pattern = "\\s")

/**
 * Each whitespace character is replaced on its own, so "a  b" with "_" gives "a__b".
 */
fun String.replaceWhitespace(replacement: String) = replace(WHITESPACE_REGEX, replacement)
