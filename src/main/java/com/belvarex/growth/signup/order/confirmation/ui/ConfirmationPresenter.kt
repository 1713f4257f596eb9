/*
 * Fills the confirmation view from the order details when started. After the base start, it shows
 * the legal disclaimer only when the navigator reports the German locale. It then sets pricing,
 * the reference number and the renewal date formatted for the order's locale. finishSignup
 * forwards the user to the navigator.
 */
package com.belvarex.growth.signup.order.confirmation.ui

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.signup.SignupNavigator
import com.belvarex.growth.signup.common.model.OrderDetails
import com.belvarex.growth.signup.order.AbstractOrderPresenter

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import timber.log.Timber

class ConfirmationPresenter(orderDetails: OrderDetails,
                            private val confirmationViewImpl: ConfirmationContract.View,
                            navigator: SignupNavigator)
    : AbstractOrderPresenter(orderDetails, confirmationViewImpl, navigator),
        ConfirmationContract.Presenter {

    override fun start() {
        super.start()

        setupLegalDisclaimer()
        setupInitialValues()
    }

    private fun setupLegalDisclaimer() {
        if (navigator.isCurrentLocale(Locale.GERMANY)) {
            confirmationViewImpl.showLegalDisclaimer()
        }
    }

    private fun setupInitialValues() {
        val basePrice = orderDetails.basePrice()
        val tax = orderDetails.tax()
        // A null base price is shown as 0, while tax is passed through unchanged.
        setPricingValues(basePrice?: 0F, tax)

        confirmationViewImpl.setReferenceNumber(orderDetails.referenceNumber())
        confirmationViewImpl.setNextBillingDate(getFormattedDate(orderDetails.renewalDate()))
    }

    /**
     * Parses with pattern yyyy-MM-dd'T'HH:mm:ss in the device locale, where text after the seconds
     * is ignored, then formats as a LONG date in the order's locale. A string that fails to parse
     * yields the literal "Error".
     */
    private fun getFormattedDate(dateTimeStr: String): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val date = parser.parse(dateTimeStr)
            val formatter = DateFormat
                .getDateInstance(DateFormat.LONG,
                        orderDetails.locale())
            formatter.format(date!!)
        } catch (e: ParseException) {
            Timber.e(e, "Error formatting date")
            "Error" // Todo - improve/localize
        }
    }

    override fun finishSignup(user: User) {
        navigator.finishSignup(user)
    }
}
