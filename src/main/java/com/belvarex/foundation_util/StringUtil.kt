/*
 * Reports whether a string is null or holds only characters at or below a space. It trims both
 * ends with two indices and then checks whether anything is left.
 */
package com.belvarex.foundation_util

@Deprecated("Deprecated")
object StringUtil {
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        if (str == null) {
            return true
        }
        var startIndex: Int
        var endIndex: Int
        startIndex = 0
        endIndex = str.length - 1
        var started = false
        while (startIndex <= endIndex) {
            // First startIndex skips low characters; at the first higher one, started flips and
            // endIndex walks back until it meets a higher one. For "  a " both stop at 2, leaving
            // "a". An empty or all-blank string ends with an empty range.
            if (!(if (started) str[endIndex] <= ' ' else str[startIndex] <= ' ')) {
                if (!started) {
                    started = true
                } else {
                    break
                }
            } else {
                if (!started) {
                    startIndex++
                } else {
                    endIndex--
                }
            }
        }
        return str.subSequence(startIndex, endIndex + 1).toString().isEmpty()
    }
}
