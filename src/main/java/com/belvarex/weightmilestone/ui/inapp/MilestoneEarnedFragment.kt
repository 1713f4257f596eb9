/*
 * Shows a celebration bottom sheet for an earned weight milestone, drawn with Compose from a model
 * passed in the fragment arguments. createInstance puts the model in a Bundle, and onCreateView
 * reads it back to render MilestoneEarned. The dismiss and see-all actions each log an analytics
 * event before closing the dialog. onCreateDialog opens the sheet expanded with no collapsed
 * state, and a show listener then stretches the sheet to its parent's height.
 */
package com.belvarex.weightmilestone.ui.inapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import com.belvarex.weightmilestone.AnalyticsUtils
import com.belvarex.weightmilestone.R
import com.belvarex.weightmilestone.ui.WeightMilestonesActivity
import com.belvarex.weightmilestone.ui.models.MilestoneEarnedUiModel

/**
 * Displays the Milestone Earned (aka Milestone Celebration) UI
 */
class MilestoneEarnedFragment : BottomSheetDialogFragment(), HasAnalytics {

    override val screenName: ScreenName
        get() = ScreenName("weight_milestones_celebration")
    /**
     * Lazy, so requireContext runs on first use, which must happen while the fragment is attached
     * or it throws.
     */
    override val analytics: Analytics by lazy { requireContext().getAppComponent().analytics() }

    /**
     * The lazy lookup caches its first result, even null. It is first read from the show listener,
     * once the dialog's views exist.
     */
    private val bottomSheetRootView: View? by lazy { dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet) }

    /**
     * Used by onCreateDialog when it builds the BottomSheetDialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val weightMilestonesFragmentView = ComposeView(requireContext())

        // set the height of the bottom sheet once the dialog is shown
        dialog?.setOnShowListener { setBottomSheetHeight() }

        // Ties disposal of the composition to the destruction of the view tree's lifecycle, not to
        // the view detaching.
        weightMilestonesFragmentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        weightMilestonesFragmentView.setContent {
            WWTheme {
                // If the argument is missing, nothing renders inside the theme and the sheet stays
                // empty.
                arguments?.getParcelable<MilestoneEarnedUiModel>(WEIGHT_MILESTONE_UI_MODEL_ARG_KEY)?.let {
                    // The see-all path starts WeightMilestonesActivity before dismissing, while
                    // requireContext can still return the attached context.
                    MilestoneEarned(
                        milestoneEarnedUiModel = it,
                        onDismissCallback = {
                            AnalyticsUtils.trackMilestoneEarnedEvent(analytics, event = "dismiss_tap")
                            dialog?.dismiss()
                        },
                        seeAllCharmsClicked = {
                            AnalyticsUtils.trackMilestoneEarnedEvent(analytics, event = "all_charms_cta_tap")
                            startActivity(WeightMilestonesActivity.getIntent(requireContext()))
                            dialog?.dismiss()
                        }
                    )
                }
            }
        }

        return weightMilestonesFragmentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), theme).apply {
            // set height/behaviour
            behavior.apply {
                // Together with skipCollapsed, the sheet opens fully and dragging it down
                // dismisses it without stopping at a peek height.
                state = BottomSheetBehavior.STATE_EXPANDED

                // skip the collapsed state
                skipCollapsed = true
            }
        }
        return dialog
    }

    /**
     * Sets the height of the bottom sheet to the height of its parent
     */
    private fun setBottomSheetHeight() {
        bottomSheetRootView?.let {
            // If the parent is not a View, the height is left unchanged.
            val currentParentHeight = (it.parent as? View)?.height ?: return@let
            val layoutParams = it.layoutParams

            // set the height for the bottom sheet
            layoutParams?.height = currentParentHeight
            // Changing layoutParams.height in place does not lay the view out again, so a new pass
            // is requested.
            it.requestLayout()
        }
    }

    companion object {

        /**
         * createInstance and onCreateView must use this same key.
         */
        private const val WEIGHT_MILESTONE_UI_MODEL_ARG_KEY = "weightMilestoneUIModel"

        fun createInstance(milestoneEarnedUiModel: MilestoneEarnedUiModel): MilestoneEarnedFragment =
            MilestoneEarnedFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(WEIGHT_MILESTONE_UI_MODEL_ARG_KEY, milestoneEarnedUiModel)
                }
            }

    }
}
