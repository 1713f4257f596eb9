/*
 * Phone-number input field whose mask depends on the app's region: the United States gets a
 * parenthesised three-digit group followed by three and four digits, and setFormat returns null
 * for every other region. After each change, the inherited formatter reformats the text to the
 * mask and recomputes the cursor position.
 */
package com.belvarex.growth.signup.payment.ui

import android.content.Context
import android.util.AttributeSet

import com.belvarex.foundation.appComponent
import com.belvarex.networking.Region
import com.belvarex.growth.R
import com.belvarex.growth.signup.common.ui.widgets.AbstractEditText

class EditPhoneNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : AbstractEditText(context, attrs, defStyleAttr) {

    override fun setFormat(): String? {
        return if (context.appComponent.region() == Region.UNITED_STATES) {
            "(XXX) XXX-XXXX"
        } else null
    }

    override fun setAfterTextChanged(format: String, originalString: String, postCursorPosition: Int) {
        val cleanString = formatter.reformatInput(originalString, format)
        setText(cleanString)
        setSelection(formatter.getCursorPosition(originalString, cleanString, postCursorPosition))
    }

}
