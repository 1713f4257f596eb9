/*
 * Builds a plain AlertDialog from a StreakPopUpUiModel passed in the fragment's arguments.
 * newInstance writes the model into the Bundle and onCreateDialog reads it back, so a dialog
 * rebuilt by the system after recreation shows the same streak. The OK button only dismisses.
 */
package com.belvarex.myday.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belvarex.myday.R
import com.belvarex.myday.streaks.model.StreakPopUpUiModel

/**
 * The streak widget's alert on My Day's food tab (written from MyDayMoleFoodFragment's call): the
 * streak's title and the wins it earned, as the streak pop-up words them.
 */
class PointsStreaksAlertsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val streakWidget = requireArguments().getParcelable<StreakPopUpUiModel>(ARG_STREAK_WIDGET)
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
        // With no model in the arguments, the dialog still opens, with only its OK button.
        if (streakWidget != null) {
            val titleRes = streakWidget.streakType.getStreakTitleRes()
            // A title resource of 0 leaves the dialog without a title; otherwise
            // creditIntervalDays fills the title string's format argument.
            if (titleRes != 0) builder.setTitle(getString(titleRes, streakWidget.creditIntervalDays))
            builder.setMessage(getString(R.string.streak_pop_up_description, streakWidget.winsEarned))
        }
        return builder.create()
    }

    companion object {
        const val TAG = "PointsStreaksAlertsDialogFragment"
        private const val ARG_STREAK_WIDGET = "ARG_STREAK_WIDGET"

        fun newInstance(streakWidget: StreakPopUpUiModel) = PointsStreaksAlertsDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_STREAK_WIDGET, streakWidget) }
        }
    }
}
