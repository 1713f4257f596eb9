/*
 * Hosts the native sign-up steps in one fragment container and holds the order they build in a
 * BehaviorSubject that every step reads and replaces through updateOrderDetails. showStep swaps
 * the visible step; payment and review go on the back stack under their class names, which
 * goBackToPaymentDetails uses to pop back by name. Moving to confirmation first empties the back
 * stack. Login runs a suspend call as an RxJava 2 Single, and onDestroy disposes it, while the
 * profile fetch uses an RxJava 1 use case.
 */
package com.belvarex.growth.signup

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.signup.account.api.SignupMemberService
import com.belvarex.growth.signup.account.ui.NewAccountFragment
import com.belvarex.growth.signup.account.usecase.GetMemberProfile
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper
import com.belvarex.growth.signup.common.model.OrderDetails
import com.belvarex.growth.signup.order.confirmation.ui.ConfirmationFragment
import com.belvarex.growth.signup.order.review.ui.ReviewOrderFragment
import com.belvarex.growth.signup.payment.model.MemberProfile
import com.belvarex.growth.signup.payment.model.StateSetting
import com.belvarex.growth.signup.payment.ui.PaymentFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.rx2.rxSingle
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject

/**
 * The older native sign-up's host (PlanBenefitsActivity starts it for a result): it holds the order being built
 * and shows one step at a time in its fragment container (account or login, payment, review, confirmation),
 * each move kept on the back stack. It finishes with RESULT_OK once the sign-up ends.
 */
class SignupActivity : ToolbarActivity(), SignupNavigator {

    /**
     * Set by the inject call in onCreate; as a lateinit it throws if read before that.
     */
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper
    @Inject
    lateinit var abTestingHelper: ABTestingHelper

    /**
     * A BehaviorSubject replays its latest order to each new subscriber, so a step created later
     * still sees what earlier steps set; value is null until the first updateOrderDetails.
     */
    override val orderDetailsSubject: BehaviorSubject<OrderDetails> = BehaviorSubject.create()
    /**
     * Read from the region on every access, not cached.
     */
    override val currentLocale: Locale
        get() = appComponent.region().locale

    /**
     * Set only by saveStateSetting and kept in memory for this activity instance, so the states
     * are fetched once per instance.
     */
    private var stateSetting: StateSetting? = null
    /**
     * Holds the login subscriptions, so onDestroy can dispose any call still running.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        // Injection happens before any step is committed, so the injected fields are set by the
        // time a fragment reaches this host.
        GrowthSingleton.getComponent(this).plusSignupComponent().inject(this)
        // On recreation the fragment manager restores the current step and its back stack itself;
        // adding the first step again would put a second account fragment on top.
        if (savedInstanceState == null) {
            toCreateAccountFragmentOrLogin()
        }
    }

    override fun onDestroy() {
        // clear disposes pending logins, so their observers get no result once the activity is
        // gone.
        disposables.clear()
        super.onDestroy()
    }

    fun setToolBarTextColor(@ColorInt color: Int) {
        toolbar.setTitleTextColor(color)
    }

    fun setToolBarNavigationDrawable(drawable: Drawable?) {
        toolbar.navigationIcon = drawable
    }

    /**
     * Uses Locale.equals, so a current en_US matches Locale.US but not a language-only
     * Locale("en").
     */
    override fun isCurrentLocale(vararg locales: Locale): Boolean = currentLocale in locales

    override fun updateOrderDetails(orderDetails: OrderDetails) {
        orderDetailsSubject.onNext(orderDetails)
    }

    override fun getStateSetting(): StateSetting? = stateSetting

    override fun saveStateSetting(stateSetting: StateSetting) {
        this.stateSetting = stateSetting
    }

    /** The profile holds none of the order's fields, so a fetch hands the order on as it stands. */
    override fun getMemberProfileDetails() {
        GetMemberProfile(Schedulers.io(), rx.android.schedulers.AndroidSchedulers.mainThread(),
                SignupMemberService(applicationContext))
                .execute(GetMemberProfile.RequestValues.create(), object : Subscriber<MemberProfile>() {
                    override fun onCompleted() {}
                    // A failure is handled like a success: subscribers still get the order again,
                    // and the error is not reported.
                    override fun onError(e: Throwable) = resendOrder()
                    override fun onNext(profile: MemberProfile) = resendOrder()
                })
    }

    private fun resendOrder() {
        // Does nothing while no order has been set; otherwise it emits the same object again.
        orderDetailsSubject.value?.let { orderDetailsSubject.onNext(it) }
    }

    override fun login(username: String, password: String, observer: DisposableSingleObserver<User>) {
        val authFacade = appComponent.authFacade()
        // rxSingle wraps the suspend authentication as a Single, and observeOn brings the result
        // to the main thread; subscribeWith returns the observer so it can join disposables.
        disposables.add(rxSingle { authFacade.authenticateAndGetUser(username, password) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer))
    }

    /**
     * The first step is the back stack's root, so back from it leaves the activity.
     */
    override fun toCreateAccountFragmentOrLogin() = showStep(NewAccountFragment.newInstance(), false)

    override fun toPaymentFragment() = showStep(PaymentFragment.newInstance(), true)

    override fun toReviewOrderFragment() = showStep(ReviewOrderFragment.newInstance(), true)

    override fun toOrderConfirmationFragment() {
        // The order is placed: its steps can no longer be gone back to.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Confirmation is not added to the back stack, so back from it leaves the activity instead
        // of showing the account step below it.
        showStep(ConfirmationFragment.newInstance(), false)
    }

    /** The plan is chosen before the sign-up opens, so going back to it leaves the sign-up. */
    override fun goBackToPlanSelection() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun goBackToPaymentDetails() {
        // Pops every entry above the one named after PaymentFragment; flag 0 keeps that entry, so
        // payment shows again. If there is no such entry, nothing is popped.
        supportFragmentManager.popBackStackImmediate(PaymentFragment::class.java.name, 0)
    }

    override fun finishSignup(user: User) {
        // Only RESULT_OK goes back to the caller; the user is not put in the result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showStep(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
        // The entry name is the fragment's class name, which goBackToPaymentDetails depends on.
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }
}
