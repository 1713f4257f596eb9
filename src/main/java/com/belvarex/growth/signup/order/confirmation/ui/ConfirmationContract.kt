/*
 * Defines the confirmation screen's view, which shows a reference number, next billing date and
 * optional legal disclaimer, and a presenter that finishes signup for a given user.
 */
package com.belvarex.growth.signup.order.confirmation.ui

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.signup.order.AbstractOrderContract

interface ConfirmationContract {
    interface View : AbstractOrderContract {
        fun setReferenceNumber(referenceNumber: String)

        fun setNextBillingDate(nextBillingDate: String)

        fun showLegalDisclaimer()
    }

    interface Presenter {
        fun finishSignup(user: User)
    }
}
