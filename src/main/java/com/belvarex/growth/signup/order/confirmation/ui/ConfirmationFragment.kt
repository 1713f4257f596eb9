/*
 * Shows the order confirmation screen and finishes signup from it. setupPresenter builds a
 * ConfirmationPresenter from the navigator's current order details and starts it, so the presenter
 * fills the reference number, billing date and disclaimer through this view's setters. It then
 * starts a token refresh in the background. The continue button passes the current user to the
 * presenter to finish signup. The refresh subscription is held in a CompositeDisposable that
 * onStop clears, and page tracking reports to both the A/B testing helper and the given analytics
 * object.
 */
package com.belvarex.growth.signup.order.confirmation.ui

import android.view.View
import android.widget.TextView

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.widget.DebouncingOnClickListener
import com.belvarex.growth.R
import com.belvarex.foundation.appComponent
import com.belvarex.growth.common.addClickableLinkToWebView
import com.belvarex.growth.common.showLinkText
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags
import com.belvarex.growth.signup.analytics.optimizely.SignupOptimizelyTags
import com.belvarex.growth.signup.order.AbstractOrderFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ConfirmationFragment : AbstractOrderFragment(), ConfirmationContract.View {

    private val layoutId = R.layout.confirmation_layout

    private val disposable = CompositeDisposable()

    private lateinit var presenter: ConfirmationContract.Presenter

    override fun getTitle(): String = getString(R.string.signup_confirmation_order_confirmation)

    override fun getLayoutId(): Int = layoutId

    /**
     * start() triggers the setters below, which dereference view!!, so the fragment's view must
     * already exist when this runs.
     */
    override fun setupPresenter() {
        val presenter =
                ConfirmationPresenter(
                        signupNavigator.orderDetailsSubject.value,
                        this,
                        signupNavigator
                )
        presenter.start()

        refreshAndStoreTokens()
        // The lateinit field is set only here, after start() and the refresh, so a continue click
        // before this point would throw UninitializedPropertyAccessException.
        this.presenter = presenter
    }

    override fun setupContinueButton(parentView: View) {
        super.setupContinueButton(parentView)
        continueButton.setOnClickListener(
                object : DebouncingOnClickListener() {
                    override fun doClick(v: View) {
                        // The user is fetched on the click thread, and the !! throws if
                        // getUserBlocking returns null.
                        presenter.finishSignup(requireContext().appComponent.userManager().getUserBlocking()!!)
                    }
                }
        )
    }

    override fun setReferenceNumber(referenceNumber: String) {
        view!!.findViewById<TextView>(R.id.referenceNumber).text = referenceNumber
    }

    override fun setNextBillingDate(nextBillingDate: String) {
        view!!.findViewById<TextView>(R.id.nextBillingDate).text = nextBillingDate
    }

    override fun showLegalDisclaimer() {
        // If the fragment has no activity, this is null, and that null is still passed to
        // showLinkText.
        val spannedLegalDisclaimer = activity?.let {
            it.addClickableLinkToWebView(
                    R.string.legal_disclaimer_confirmation_text,
                    R.string.legal_disclaimer_confirmation_link_text,
                    R.string.legal_disclaimer_confirmation_link)
        }

        val legalDisclaimerTextView = view!!.findViewById<TextView>(R.id.legalDisclaimerConfirmationView)
        legalDisclaimerTextView.showLinkText(spannedLegalDisclaimer)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        abTestingHelper.trackPage(SignupOptimizelyTags.Page.CONFIRMATION)
        analytics.trackPageName(SignupAnalyticsTags.Page.CONFIRMATION.value, analyticsHelper.attributesMap)
    }

    override fun onStop() {
        super.onStop()

        // clear() disposes a refresh that is still running but leaves the container usable, so
        // later additions are not disposed straight away.
        disposable.clear()
    }

    /**
     * Refreshes, then stores the tokens, then passes their entitlements to the user manager, in
     * that order inside one Completable on the IO scheduler. A failure in any step skips the rest
     * and is only logged.
     */
    private fun refreshAndStoreTokens() {
        val appComponent = requireContext().appComponent
        val tokensManager = appComponent.tokensManager()
        val singleTokenRefresh = rxCompletable {
                    val oidcResponse = tokensManager.refreshTokens()
                    tokensManager.storeTokens(oidcResponse)
                    appComponent.userManager().onTokensRefreshed(oidcResponse.entitlements)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Only the error path has a handler, so a successful refresh completes silently.
        val refreshDisposable = singleTokenRefresh.subscribeBy(
                onError = {
                    Timber.e(it)
                }
        )
        disposable.add(refreshDisposable)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmationFragment {
            return ConfirmationFragment()
        }
    }
}
