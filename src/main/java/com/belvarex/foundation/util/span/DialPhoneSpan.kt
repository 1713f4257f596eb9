package com.belvarex.foundation.util.span

import android.view.View

import com.belvarex.foundation_util.dialPhone

/**
 * ClickableSpan implementation for dialing phone numbers given the phone number.
 * Meant to be used with Spannable Strings so that users can just click the phone number instead of having to copy/paste.
 *
 * @phoneNumber: format is expected to be in '+1-123-456-7890' or '1234567890'
 * @useUnderline: false by default, which when left will remove the default under line present
 */
open class DialPhoneSpan(
    private val phoneNumber: String,
    useUnderline: Boolean = false
) : ClickableSpan(useUnderline) {

    /**
     * The number is passed on unchanged, so any formatting is left to dialPhone.
     */
    override fun onClick(widget: View) {
        widget.context.dialPhone(phoneNumber)
    }
}
