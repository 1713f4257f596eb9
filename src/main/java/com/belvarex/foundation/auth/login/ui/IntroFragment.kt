/*
 * Shows the welcome screen, with a background video behind login, sign-up, monthly-pass and
 * learn-more buttons. onAttach finds the hosting login activity as a callback, and onCreate reads
 * the welcome-video experiment once. onViewCreated then wires the header, video and buttons, all
 * of which need the inflated view. onStart and onStop start and pause the video, while onResume
 * and header region changes both set the monthly-pass button's visibility from a region. Each
 * button click first records an analytics action under the guest-experience category, then calls
 * the host or opens an implicit intent.
 */
package com.belvarex.foundation.auth.login.ui

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.belvarex.foundation.R
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.analytics.AnalyticsTag
import com.belvarex.foundation.auth.analytics.GxpAnalyticsTags
import com.belvarex.foundation.auth.analytics.guestexperience.GxpV3Experiments
import com.belvarex.foundation.auth.analytics.guestexperience.WelcomeScreenExperiments
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderView
import com.belvarex.foundation.auth.login.ui.views.BackgroundVideoView
import com.belvarex.networking.Region
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.foundation.whisper.TrackerFeatures
import java.util.Locale

class IntroFragment : BaseFragment() {

    /**
     * Set in onAttach; the button handlers and the region listener call it, so they must not run
     * before attachment.
     */
    private lateinit var activityCallback: LoginActivityCallback

    private lateinit var featureManager: FeatureManager

    /**
     * Decided once in onCreate and read by setupBackgroundVideoView to swap in the beta video
     * clip.
     */
    private var isOptimizelyWelcomeVideo: Boolean = false

    companion object {
        fun newInstance() = IntroFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk up the context wrappers to the hosting login activity (this one or the Compose login, each a
        // LoginActivityCallback); null if none is found
        var current: Context? = context
        while (true) {
            if (current !is ContextWrapper) {
                current = null
                break
            }
            if (current is LoginActivityCallback) {
                break
            }
            current = current.baseContext
        }
        // If no login activity was found, current is null and this cast to a non-null type throws,
        // so this fragment can only attach inside one.
        activityCallback = current as LoginActivityCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureManager = appComponent.featureManager()
        // Kotlin's infix and evaluates every operand, so currentTest() is queried even when the
        // flag is off; a null currentVariation makes the key check false, and then the whole value
        // is false.
        isOptimizelyWelcomeVideo = featureManager.isFeatureEnabled(TrackerFeatures.GXP_WELCOME_SCREEN_VIDEO_AB_TEST) and
            WelcomeScreenExperiments.currentTest().isVariant and
            (WelcomeScreenExperiments.currentTest().currentVariation?.key == "beta_source")
        // Sets the logo transition on the hosting activity's window rather than on this fragment.
        requireActivity().window.sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.intro_logo_transition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCommonHeader()
        setupBackgroundVideoView()
        setupCtas()
    }

    override fun onStart() {
        super.onStart()
        // Started here and paused in onStop, so playback follows the fragment's visibility; this
        // also runs when the video view has been set to GONE.
        requireView().findViewById<BackgroundVideoView>(R.id.cinema).start()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the button matches the app's current region when the user
        // returns to this screen.
        updateActivateMonthlyPass(appComponent.region())
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<BackgroundVideoView>(R.id.cinema).pause()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(GxpAnalyticsTags.Page.WELCOME.value)
    }

    private fun setupBackgroundVideoView() {
        // Example: manufacturer "Samsung" lowercases to "samsung" and with SDK 22, below M (23),
        // the video is hidden and the still image is shown; on SDK 23 the video stays.
        if (shouldHideBackgroundVideo(Build.MANUFACTURER, Build.VERSION.SDK_INT)) {
            requireView().findViewById<BackgroundVideoView>(R.id.cinema).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.cinemaBackupImage).visibility = View.VISIBLE
        } else {
            // Without the experiment the layout's own video setup is left alone; with it, the
            // player is released before being initialized with the beta clip, and nothing happens
            // if the fragment has no context.
            if (isOptimizelyWelcomeVideo) {
                context?.let {
                    requireView().findViewById<BackgroundVideoView>(R.id.cinema).release()
                    requireView().findViewById<BackgroundVideoView>(R.id.cinema).initialize(it, R.raw.gxp_cinema_beta_source)
                }
            }
        }
    }

    private fun setupCtas() {
        requireView().findViewById<Button>(R.id.loginCta).setOnClickListener {
            // Each handler tracks its action before acting, so the event is recorded even if the
            // following call throws.
            trackGxpAction(abstractAnalytics, GxpAnalyticsTags.Action.LOGIN)
            activityCallback.onLoginClicked()
        }
        requireView().findViewById<Button>(R.id.signUpCta).setOnClickListener {
            trackGxpAction(abstractAnalytics, GxpAnalyticsTags.Action.SIGNUP)
            activityCallback.onSignUpClicked()
        }
        requireView().findViewById<Button>(R.id.monthlyPassCta).setOnClickListener {
            trackGxpAction(abstractAnalytics, GxpAnalyticsTags.Action.ACTIVATE_PASS)
            requireContext().openImplicitIntent("com.belvarex.mobile.ACTION_OPEN_MONTHLY_PASS_ACTIVATION")
        }
        requireView().findViewById<Button>(R.id.learnMoreCta).setOnClickListener {
            trackGxpAction(abstractAnalytics, GxpAnalyticsTags.Action.LEARN_MORE)
            // Evaluated at click time, unlike the welcome-video check, so a change in the flag or
            // experiment applies on the next tap.
            if (isOptimizelyGxpV3()) {
                requireContext().openImplicitIntent("com.belvarex.mobile.ACTION_OPEN_GXP_V3_LEARN_MORE")
            } else {
                requireContext().openImplicitIntent("com.belvarex.mobile.ACTION_OPEN_GXP_LEARN_MORE")
            }
        }
    }

    /**
     * Same three-part test as the welcome video: the flag is on, the user is in a variant, and the
     * variation key is "variation_1".
     */
    private fun isOptimizelyGxpV3(): Boolean = featureManager.isFeatureEnabled(TrackerFeatures.GXP_V3)
        .and(GxpV3Experiments.currentTest().isVariant)
        .and(GxpV3Experiments.currentTest().currentVariation?.key == "variation_1")

    private fun setupCommonHeader() {
        val commonLoginHeader = requireView().findViewById<CommonLoginHeaderView>(R.id.loginHeader)
        commonLoginHeader.setOnRegionChangedListener(object : CommonLoginHeaderView.OnRegionChangedListener {
            override fun onRegionChanged(region: Region) {
                // The button is updated for the new region before the host is told of the change.
                updateActivateMonthlyPass(region)
                activityCallback.onRegionChanged()
            }
        })
    }

    private fun updateActivateMonthlyPass(region: Region) {
        requireView().findViewById<Button>(R.id.monthlyPassCta).visibility =
            if (shouldShowMonthlyPass(featureManager, region.locale)) View.VISIBLE else View.GONE
    }

    /**
     * Takes the manufacturer and SDK level as parameters, so the Samsung-below-M rule can be
     * checked without real Build values.
     */
    fun shouldHideBackgroundVideo(manufacturer: String, version: Int): Boolean =
        manufacturer.lowercase().contains("samsung") && version < Build.VERSION_CODES.M

    /**
     * Locale equality needs an exact match, so en_US passes while en_GB, es_US or plain en all
     * hide the button.
     */
    fun shouldShowMonthlyPass(featureManager: FeatureManager, locale: Locale): Boolean =
        featureManager.isFeatureEnabled(TrackerFeatures.MEETING_ROOM_SIGNUP) && locale == Locale.US

    private fun trackGxpAction(analytics: AbstractAnalytics, actionTag: GxpAnalyticsTags.Action) =
        trackAction(analytics, actionTag, GxpAnalyticsTags.Category.GUEST_EXPERIENCE)

    private fun trackAction(
        analytics: AbstractAnalytics,
        actionTag: GxpAnalyticsTags.Action,
        categoryTag: GxpAnalyticsTags.Category
    ) {
        // The action tag supplies both the event name and the action entry. For LOGIN, the map
        // holds EVENT_CATEGORY mapped to GUEST_EXPERIENCE and EVENT_ACTION mapped to LOGIN's
        // value.
        analytics.trackAction(
            actionTag.value,
            mapOf(
                getCategory(categoryTag),
                getAction(actionTag)
            )
        )
    }

    /**
     * Pairs are typed with nullable strings to match the map passed to trackAction.
     */
    private fun getCategory(categoryTag: GxpAnalyticsTags.Category): Pair<String?, String?> =
        AnalyticsTag.EVENT_CATEGORY.value to categoryTag.value

    private fun getAction(actionTag: GxpAnalyticsTags.Action): Pair<String?, String?> =
        AnalyticsTag.EVENT_ACTION.value to actionTag.value
}
