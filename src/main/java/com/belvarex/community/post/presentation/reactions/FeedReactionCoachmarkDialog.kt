package com.belvarex.community.post.presentation.reactions

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.belvarex.community.post.presentation.R
import com.belvarex.functional.unwrap
import com.belvarex.systemsettings.isAccessibilityEnabled
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FeedReactionCoachmarkDialog {

    /**
     * Method to show coach mark
     * @param originView: A view from which coaching mark should be attached
     * @param isConnectSection: Whether from Connect section or not.
     */
    fun show(originView: View, isConnectSection: Boolean) {
        val activity = originView.context.unwrap(Activity::class.java)
        // Skips the coach mark when the activity is gone or finishing, since a dialog there could
        // not be shown, and when accessibility is enabled.
        if (activity != null && !activity.isFinishing && !originView.context.isAccessibilityEnabled()) {
            showCoachmark(originView, isConnectSection)
        }
    }

    private fun showCoachmark(originView: View, isConnectSection: Boolean) {
        // Position is set before show(), so the window opens already placed over the origin view.
        val dialog = Dialog(originView.context, R.style.Community_Coachmark).apply {
            setCanceledOnTouchOutside(true)
            setContentView(R.layout.feed_reaction_coachmark_dialog)
            renderPosition(this, originView, isConnectSection)
            show()
        }

        // The coach mark is dismissed automatically after 5 seconds
        GlobalScope.launch {
            delay(5000)
            dialog.dismiss()
        }
    }
}
