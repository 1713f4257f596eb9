/*
 * Card-number input field that reformats on every change. The text is replaced with the grouping
 * of the detected card type, the cursor is placed by the inherited formatter, and an icon for the
 * detected network is shown at the end of the field.
 */
package com.belvarex.growth.signup.payment.ui

import android.content.Context
import android.util.AttributeSet

import com.belvarex.growth.R
import com.belvarex.growth.signup.common.ui.widgets.AbstractEditText
import com.belvarex.growth.signup.payment.model.CreditCard
import com.belvarex.growth.signup.payment.model.CreditCard.AMERICAN_EXPRESS
import com.belvarex.growth.signup.payment.model.CreditCard.DINERS_CLUB
import com.belvarex.growth.signup.payment.model.CreditCard.DISCOVER
import com.belvarex.growth.signup.payment.model.CreditCard.ELO
import com.belvarex.growth.signup.payment.model.CreditCard.MASTER_CARD
import com.belvarex.growth.signup.payment.model.CreditCard.VISA

class EditCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : AbstractEditText(context, attrs, defStyleAttr) {

    override fun setFormat(): String {
        return "XXXX XXXX XXXX XXXX"
    }

    override fun setAfterTextChanged(format: String, originalString: String, postCursorPosition: Int) {
        // The type is detected on the raw input, whose spaces isType strips, so grouping follows
        // the detected network. For example, a number starting 34 gets breaks after the 4th and
        // 10th digits.
        val creditCard = CreditCard.getType(originalString)
        val cleanCcString = creditCard.format(originalString)

        setText(cleanCcString)
        setSelection(formatter.getCursorPosition(originalString, cleanCcString, postCursorPosition))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, getCardIcon(cleanCcString), 0)
    }

    /**
     * The checks run in the same order as CreditCard.getType but with no Maestro case. Maestro and
     * unmatched numbers return 0, which setCompoundDrawablesWithIntrinsicBounds treats as no
     * drawable.
     */
    fun getCardIcon(cleanCcString: String): Int {
        return when {
            VISA.isType(cleanCcString) -> R.drawable.visa_card
            MASTER_CARD.isType(cleanCcString) -> R.drawable.mastercard
            AMERICAN_EXPRESS.isType(cleanCcString) -> R.drawable.amex_card
            DINERS_CLUB.isType(cleanCcString) -> R.drawable.diners_club_card
            DISCOVER.isType(cleanCcString) -> R.drawable.discover_card
            ELO.isType(cleanCcString) -> R.drawable.elo_card
            else -> 0
        }
    }
}
