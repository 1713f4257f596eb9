/*
 * Decides at launch whether to ask the user for feedback. The use case applies the timing rules,
 * and this class shows the feedback dialog when they allow it.
 */
package com.belvarex.growth.feedback.apprater

import androidx.fragment.app.FragmentActivity
import com.belvarex.growth.feedback.apprater.domain.AppRaterUseCase
import com.belvarex.growth.feedback.dialog.ui.FeedbackDialogFragment
import javax.inject.Inject

class AppRater @Inject constructor(
    private val useCase: AppRaterUseCase
) {

    /**
     * Updates the launch data and shows the feedback dialog when it is due.
     * Returns whether the dialog was shown.
     */
    fun maybeRequestFeedback(activity: FragmentActivity): Boolean {
        // Runs first on every call, whether or not the dialog is then shown.
        useCase.updateLaunchData()

        val currentTimeMillis = System.currentTimeMillis()
        val shouldShow = useCase.shouldShow(currentTimeMillis)
        if (shouldShow) {
            showDialog(activity)
        }
        return shouldShow
    }

    private fun showDialog(activity: FragmentActivity) {
        // Added to the activity's fragment manager, tagged with the dialog class's simple name.
        FeedbackDialogFragment
            .newInstance()
            .show(
                activity.supportFragmentManager,
                FeedbackDialogFragment::class.java.simpleName
            )
    }
}
