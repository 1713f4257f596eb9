/*
 * Input field whose mask depends on the app's region: Brazil gets eleven digits grouped
 * three-three-three-two, split by dots and a dash, and setFormat returns null for every other
 * region. After each change, the inherited formatter reformats the text to the mask and then
 * recomputes the cursor position against the new text.
 */
package com.belvarex.growth.signup.payment.ui

import android.content.Context
import android.util.AttributeSet

import com.belvarex.foundation.appComponent
import com.belvarex.networking.Region
import com.belvarex.growth.R
import com.belvarex.growth.signup.common.ui.widgets.AbstractEditText

class EditPin @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : AbstractEditText(context, attrs, defStyleAttr) {

    override fun setFormat(): String? {
        return if(context.appComponent.region() == Region.BRAZIL) {
            "XXX.XXX.XXX-XX"
        } else {
            null
        }
    }

    override fun setAfterTextChanged(format: String, originalString: String, postCursorPosition: Int) {
        val cleanString = formatter.reformatInput(originalString, format)
        setText(cleanString)
        setSelection(formatter.getCursorPosition(originalString, cleanString, postCursorPosition))
    }
}
