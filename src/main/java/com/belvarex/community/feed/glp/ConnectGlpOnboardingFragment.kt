/*
 * Shows a bottom sheet dialog that invites the user to join a group, hosting the Compose body in a
 * ComposeView. Taps are sent back to the host through two plain callback fields, which the host
 * sets after newInstance. Join records "join_group" and then calls onJoinClicked, but it does not
 * close the sheet. Any cancel records "not_now", and every close then calls onDismissed. The
 * callbacks are not saved in the Bundle, so a recreated fragment starts with both set to null.
 */
package com.belvarex.community.feed.glp

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.foundation.appComponent
import com.belvarex.theme.WWTheme

class ConnectGlpOnboardingFragment : BottomSheetDialogFragment(), HasAnalytics {

    /**
     * Resolved on first use rather than when the fragment is constructed.
     */
    override val analytics: Analytics by lazy { appComponent.analytics() }

    /**
     * When null, tapping Join only records the analytics action.
     */
    var onJoinClicked: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null

    fun setOnDismissed(onDismissed: (() -> Unit)?) {
        this.onDismissed = onDismissed
    }

    override fun getTheme() = R.style.RoundedCornersBottomSheetDialog

    override val screenName: ScreenName
        get() = ScreenName("connect_glp1_group_opt_in")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the content is
            // torn down with onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WWTheme {
                    // "Not now" goes through dialog.cancel(), which runs onCancel and then
                    // onDismiss; if the dialog is already gone, the safe call makes the tap do
                    // nothing.
                    ConnectGlpOnboardingContent(
                        title = `$InternalALPlugin`.getStringCompose(R.string.connect_glp_onboarding_dialog_title),
                        description = `$InternalALPlugin`.getStringCompose(R.string.connect_glp_onboarding_dialog_description),
                        onJoin = {
                            ConnectAnalytics.trackAction(this@ConnectGlpOnboardingFragment, "join_group")
                            onJoinClicked?.invoke()
                        },
                        onCancel = { dialog?.cancel() }
                    )
                }
            }
        }

    /**
     * Runs on every way the sheet closes, including after onCancel, so onDismissed also fires
     * after "not_now".
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    /**
     * Back presses and outside touches on a cancelable dialog also arrive here, so they are
     * recorded as "not_now" too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ConnectAnalytics.trackAction(this, "not_now")
    }

    override fun onDetach() {
        // Drop the callbacks so the host is not held after detaching
        onJoinClicked = null
        onDismissed = null
        super.onDetach()
    }

    companion object {
        fun newInstance() = ConnectGlpOnboardingFragment()
    }
}
