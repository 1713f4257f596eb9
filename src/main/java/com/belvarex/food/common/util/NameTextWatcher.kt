/*
 * Cleans a name field after every edit by dropping a lone space typed as the only character and
 * deleting each of the listed symbol characters wherever it appears.
 */
package com.belvarex.food.common.util

import android.text.Editable
import android.text.TextWatcher

class NameTextWatcher : TextWatcher {
    override fun afterTextChanged(nameText: Editable) {

        // Only a one-character text made of a single space is cleared, so a space that comes
        // before other text stays.
        if (nameText.length == 1 && nameText[0] == ' ') {
            nameText.delete(0, 1)
        }

        var i = 0
        // The index moves on only when nothing was deleted, so the character that shifts into
        // position i is checked as well; two adjacent symbols are therefore both removed.
        while (i < nameText.length) {
            val char = nameText[i]
            if (char.equals('¢') || char.equals('¶') || char.equals('√') || char.equals('−') || char.equals('<') || char.equals('￥') || char.equals('¥')) {
                nameText.delete(i, i + 1)
            } else {
                i++
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
