/*
 * Shows a points-budget info screen in a bottom sheet that opens fully expanded and fills its
 * parent's height. The dialog is built expanded with the collapsed state skipped. The view is a
 * ComposeView that renders PointsBudgetInfo inside WWTheme. Once the dialog shows, the sheet is
 * resized, and the close callback dismisses the fragment.
 */
package com.belvarex.trends.ui.pointsbudget.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics

class PointsBudgetInfoFragment: BottomSheetDialogFragment() {

    /**
     * The lookup runs on first use, which is in the show listener, so the sheet container already
     * exists; the result, including null, is cached for the fragment's life.
     */
    private val bottomSheetRootView by lazy { dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Sizing waits until the dialog is shown so the sheet's parent is attached and has a
            // height to copy.
            dialog?.setOnShowListener {
                setBottomSheetHeight()
            }
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val analytics = TrendsAnalytics(
                    LocalContext.current.getAppComponent().analytics(),
                    "points_budget_info"
                )
                WWTheme {
                    PointsBudgetInfo(
                        trendsAnalytics = analytics,
                        onClickToClose = { dismiss() },
                    )
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                // With collapsing skipped, swiping down dismisses the sheet instead of stopping at
                // a peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    // Stretches the bottom sheet to the full height of its parent container.
    private fun setBottomSheetHeight() {
        if (bottomSheetRootView == null) return
        (bottomSheetRootView?.parent as? View)?.height?.let {
            bottomSheetRootView?.layoutParams?.height = it
            bottomSheetRootView?.requestLayout()
        }
    }
}
