/*
 * Declares the review-order screen's view, which shows pricing and screen loading, reports the
 * subscription-term checkbox and shows terms, payment and network errors, and its presenter, which
 * starts and enrolls.
 */
package com.belvarex.growth.signup.order.review.ui

import com.belvarex.growth.signup.order.AbstractOrderContract

interface ReviewOrderContract {

    interface View : AbstractOrderContract {
        fun showPricingLoading()
        fun hidePricingLoading()
        fun isSubscriptionTermCheckboxChecked(): Boolean
        fun showTermsConditionsError()
        fun showPaymentProcessingError()
        fun showNetworkProcessingError()
        fun showScreenLoading(loading: Boolean)
    }

    interface Presenter {
        fun start()
        fun enroll()
    }
}
