/*
 * Expiry-date input field with a two-plus-two digit mask split by a slash. After each change, the
 * formatter inherited from AbstractEditText reformats the text to that mask and then works out
 * where the cursor belongs in the new text.
 */
package com.belvarex.growth.signup.payment.ui

import android.content.Context
import android.util.AttributeSet

import com.belvarex.growth.R
import com.belvarex.growth.signup.common.ui.widgets.AbstractEditText

class EditDate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : AbstractEditText(context, attrs, defStyleAttr) {

    override fun setFormat(): String {
        return "XX/XX"
    }

    override fun setAfterTextChanged(format: String, originalString: String, postCursorPosition: Int) {
        val cleanDateString = formatter.reformatInput(originalString, format)
        setText(cleanDateString)
        setSelection(formatter.getCursorPosition(originalString, cleanDateString, postCursorPosition))
    }
}
