package com.belvarex.growth.signup.common.ui.widgets

import java.util.LinkedList

class EditTextFormatter {

    /**
     * Changes the string to the correct format based on what the user has typed in.
     *
     * @param originalString
     * @param format
     * @return a string field in the correct PIN number format
     */
    fun reformatInput(originalString: String, format: String): String {
        // Everything but ASCII letters and digits is dropped, so typed separators are rebuilt from
        // the format.
        val inputString = originalString.replace("[^A-Za-z0-9]".toRegex(), "")
        val formatXAmount = countXs(format)
        // Input beyond the number of X slots is cut off.
        val finalInputString = inputString.substring(0, Math.min(inputString.length, formatXAmount)).toMutableList()

        val linkedList = LinkedList<Char>(finalInputString)
        val result = StringBuilder("")
        var i = 0
        // Output stops as soon as input runs out, so no trailing separators are added; "XXX-XXX"
        // with "1234" gives "123-4".
        while (linkedList.isNotEmpty()) {
            // Both uppercase X and lowercase x are slots here, matching countXs.
            if (format[i].uppercaseChar() == 'X') {
                //consume the next input character
                result.append(linkedList.remove())
            } else {
                result.append(format[i])
            }
            i++
        }

        return result.toString()
    }

    /**
     * Gets the correct cursor position after a string has been parsed by reformatInput.
     *
     * @param originalString
     * @param newString
     * @param postCursorPosition
     * @return the correct int position of the cursor.
     */
    fun getCursorPosition(originalString: String, newString: String, postCursorPosition: Int): Int {
        var tmpSelection = postCursorPosition

        // Only a cursor at the end is moved, to the new end; a cursor mid-text keeps its old index
        // even if separators shifted.
        if (postCursorPosition == originalString.length) {
            tmpSelection = newString.length
        }
        return tmpSelection
    }

    private fun countXs(format: String): Int {
        return format.toCharArray().count { it.uppercaseChar() == 'X' }
    }
}
