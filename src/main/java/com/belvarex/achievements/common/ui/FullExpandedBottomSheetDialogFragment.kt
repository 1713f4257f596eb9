/*
 * Makes a bottom sheet dialog open at full screen height and stay expanded. When the dialog is
 * shown, a listener finds the Material sheet container, stretches its height to match the parent,
 * sets the behavior to expanded, and adds a callback that forces expanded again whenever a drag
 * starts. Subclasses get this through the overridden onCreateDialog.
 */
package com.belvarex.achievements.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullExpandedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet container only exists once the dialog is shown, so the lookup and sizing
            // wait for the show listener. If the container id is not found, nothing is changed.
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    // Get the BottomSheetBehavior and set it to full expand state
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Keep the sheet expanded when the user starts dragging it
                            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                // Resetting the state as soon as a drag begins stops dragging from
                                // leaving the sheet in a collapsed or hidden state.
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })

                    // Set bottom sheet to full height
                    setFullHeight(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }


    /**
     * Changes the height on the view's existing layout params, then assigns them back so the view
     * requests a new layout.
     */
    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT // This will make it fill the screen height
        bottomSheet.layoutParams = layoutParams
    }
}
