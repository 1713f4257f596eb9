/*
 * Shows a plan information screen with a collapsing header and three buttons. One starts
 * SignupActivity for a result, and two open a web view at a signup URL taken from the current
 * plan-selection experiment. onCreate sets the layout, injects the helpers and then wires the
 * buttons. Leaving through the toolbar home button or back starts a logout through cleanup, which
 * is held in disposables. onStop clears those disposables, so any logout still running when the
 * screen stops is disposed.
 */
package com.belvarex.growth.signup.planbenefits

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import com.belvarex.foundation.auth.analytics.signup.SignupExperimentsPlanSelection
import com.belvarex.foundation.auth.login.ui.buildSignupUrl
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.signup.SignupActivity
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags
import com.belvarex.growth.signup.analytics.optimizely.SignupOptimizelyTags
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable
import javax.inject.Inject

class PlanBenefitsActivity : ToolbarActivity() {

    @Inject
    protected lateinit var analyticsHelper: AnalyticsHelper
    @Inject
    protected lateinit var abTestingHelper: ABTestingHelper

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.plan_info_layout)
        // The lateinit helpers are read by the click handlers and trackPageName, so injection has
        // to happen here before any of them can run.
        GrowthSingleton.getComponent(this).plusSignupComponent().inject(this)
        setupCtas()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscriptions but leaves the container usable, so a later cleanup can
        // still add to it.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // A home press starts a logout and still returns the result of super.
            android.R.id.home -> {
                cleanup()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back finishes the screen through super first, and the logout starts afterwards.
        super.onBackPressed()
        cleanup()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.ww000))
        val collapsingToolbar = collapsingToolbar
        val layoutParams = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // With these flags the header scrolls off with the content and stops once it reaches its
        // collapsed height.
        layoutParams.scrollFlags = (SCROLL_FLAG_SCROLL or
                SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)

        // The inflated header image is not attached to the parent, then added at index 0 so it
        // sits first among the toolbar's children.
        collapsingToolbar.addView(layoutInflater.inflate(R.layout.plan_info_header_image, collapsingToolbar, false), 0)

        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // -1 marks the range as unread; it is captured on the first offset callback and reused
            // after that.
            private var scrollRange = -1
            private var isShowing = true

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // The offset runs from 0 when expanded to minus the scroll range when collapsed.
                // With a range of 300, an offset of -300 sums to 0 and shows the signup title.
                if (scrollRange + verticalOffset == 0) {
                    title = getString(R.string.signup)
                    isShowing = true
                } else if (isShowing) {
                    title = " "
                    isShowing = false
                }
            }
        })
    }

    private fun setupCtas() {
        findViewById<Button>(R.id.browsePlansCta).apply {
            text = getString(R.string.signup_info_browse_plans)
            setOnClickListener {
                // Uses request code 1000.
                startActivityForResult(Intent(this@PlanBenefitsActivity, SignupActivity::class.java), 1000)
            }
        }

        // Opens the URL from the VIEW_PROGRAM_CTA variable with the same link text and event tag
        // as the meetings button, but it tracks no action first.
        findViewById<Button>(R.id.learnMoreCta).setOnClickListener {
            CustomWebViewActivity.startWithNoHeaderAndFooter(
                this,
                R.string.signup_info_interested_in_meetings_link_text,
                buildSignupUrl(this, SignupExperimentsPlanSelection.currentTest().getVariable(SignupExperimentsPlanSelection.PlanSelectionVariables.VIEW_PROGRAM_CTA) ?: ""),
                false,
                SignupAnalyticsTags.Event.VIEW_MEETING_PLAN.value
            )
        }

        // Records the action with both the A/B helper and analytics, then opens the URL from the
        // VIEW_MEETING_CTA variable.
        findViewById<Button>(R.id.meetingsCta).setOnClickListener {
            abTestingHelper.trackAction(SignupOptimizelyTags.Action.INFO_MEETING_PLANS)
            analytics.trackAction(
                SignupAnalyticsTags.Event.VIEW_MEETING_PLAN.value,
                analyticsHelper.createEvent(
                    SignupAnalyticsTags.Page.INFO,
                    SignupAnalyticsTags.Event.VIEW_MEETING_PLAN
                )
            )

            CustomWebViewActivity.startWithNoHeaderAndFooter(
                this,
                R.string.signup_info_interested_in_meetings_link_text,
                buildSignupUrl(this, SignupExperimentsPlanSelection.currentTest().getVariable(SignupExperimentsPlanSelection.PlanSelectionVariables.VIEW_MEETING_CTA) ?: ""),
                false,
                SignupAnalyticsTags.Event.VIEW_MEETING_PLAN.value
            )
        }
    }

    /**
     * Runs the logout in a coroutine exposed as a Completable. The empty onError discards any
     * failure, and adding the subscription to disposables lets onStop dispose it.
     */
    private fun cleanup() {
        val authFacade = appComponent.authFacade()
        disposables.add(rxCompletable { authFacade.logout(this@PlanBenefitsActivity) }
                .subscribeBy(onError = {}))
    }

    /**
     * Reports the INFO page to both the A/B helper and analytics.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {
        abTestingHelper.trackPage(SignupOptimizelyTags.Page.INFO)
        analytics.trackPageName(SignupAnalyticsTags.Page.INFO.value)
    }
}
