/*
 * Hosts the rate-the-app dialog. The Compose content is drawn in the fragment's view, and the
 * fragment reacts to FeedbackDialogViewModel state in invalidate. A positive answer opens the
 * store listing for this app's package and then closes the dialog. A neutral answer, or dismissing
 * the negative confirmation, just closes it. Injected members are filled in onCreate.
 */
package com.belvarex.growth.feedback.dialog.ui

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.feedback.dialog.di.FeedbackDialogComponent
import javax.inject.Inject

/**
 * The app rater's rate-the-app dialog (AppRater shows it): yes saves the choice and opens the app's store page, later
 * saves the time, no asks what went wrong and confirms; each answer closes it.
 */
@OptIn(InternalMavericksApi::class)
class FeedbackDialogFragment : DialogFragment(), MavericksView, HasAnalytics {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var appVersion: AppVersion

    internal val viewModel: FeedbackDialogViewModel by FeedbackDialogViewModelDelegate(
        FeedbackDialogViewModel::class,
        false,
        FeedbackDialogViewModelFactory(FeedbackDialogViewModel::class, this, FeedbackDialogViewModel::class),
        FeedbackDialogViewModel::class
    )

    override val screenName = ScreenName("app_rater")
    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so application and appVersion are set before the
        // base class and any later callback use them.
        FeedbackDialogComponent.getComponent(requireActivity()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { FeedbackDialogContent(this@FeedbackDialogFragment).Content() } }

    /**
     * The positive flag is checked first, so if several flags are set together the store page
     * still opens; with no flag set the dialog stays open.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when {
            state.positiveFeedbackSubmitted -> {
                sendToPlayStore()
                // dismissAllowingStateLoss lets the dismissal go through even when invalidate runs
                // after the fragment's state has been saved.
                dismissAllowingStateLoss()
            }
            state.neutralFeedbackSubmitted || state.negativeFeedbackConfirmationDismissed -> dismissAllowingStateLoss()
        }
    }

    private fun sendToPlayStore() {
        try {
            // The market scheme needs an app that handles it; without one, startActivity throws
            // ActivityNotFoundException, a deep-link error snackbar is shown instead, and the
            // dialog still closes afterwards.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + application.packageName)))
        } catch (e: ActivityNotFoundException) {
            DeepLinkErrorSnackbarAction(requireActivity()).invoke()
        }
    }

    companion object {
        fun newInstance() = FeedbackDialogFragment()
    }
}
