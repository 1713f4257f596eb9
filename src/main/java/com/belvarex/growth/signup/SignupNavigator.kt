package com.belvarex.growth.signup

import androidx.annotation.StringRes
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.signup.common.model.OrderDetails
import com.belvarex.growth.signup.payment.model.StateSetting
import io.reactivex.observers.DisposableSingleObserver
import rx.subjects.BehaviorSubject
import java.util.Locale

/**
 * The sign-up host as its steps' presenters and fragments see it: the order being built, the
 * member's locale and the moves between the plan, account, payment, review and confirmation steps.
 */
interface SignupNavigator {
    /** The order so far; each step reads its value and pushes its changes through updateOrderDetails. */
    val orderDetailsSubject: BehaviorSubject<OrderDetails>
    val currentLocale: Locale

    /** True when the member's locale is one of the given ones. */
    fun isCurrentLocale(vararg locales: Locale): Boolean
    fun getString(@StringRes resId: Int): String
    fun updateOrderDetails(orderDetails: OrderDetails)

    /** The states fetched once for the address fields; null until saveStateSetting. */
    fun getStateSetting(): StateSetting?
    fun saveStateSetting(stateSetting: StateSetting)

    /** Loads the signed-in member's profile into the order (emitted on orderDetailsSubject). */
    fun getMemberProfileDetails()
    fun login(username: String, password: String, observer: DisposableSingleObserver<User>)

    fun toCreateAccountFragmentOrLogin()
    fun toPaymentFragment()
    fun toReviewOrderFragment()
    fun toOrderConfirmationFragment()
    fun goBackToPlanSelection()
    fun goBackToPaymentDetails()
    fun finishSignup(user: User)
}
