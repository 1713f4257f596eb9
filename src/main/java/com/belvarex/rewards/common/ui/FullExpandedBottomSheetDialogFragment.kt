/*
 * Opens its bottom sheet fully expanded at the full height of its parent and keeps it there. When
 * the dialog is shown, the sheet's drag is turned off, it is forced to the expanded state, and its
 * height is then stretched to match its parent.
 */
package com.belvarex.rewards.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullExpandedBottomSheetDialogFragment : BottomSheetDialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
            .apply {
                // The listener runs each time the dialog is shown. If the material sheet container
                // is not found by its id, the sheet is left unchanged.
                setOnShowListener { dialogInterface ->
                    val bottomSheetDialog = dialogInterface as BottomSheetDialog
                    val bottomSheet = bottomSheetDialog.findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                    bottomSheet?.let { sheet ->

                        val behavior = BottomSheetBehavior.from(sheet)
                        behavior.isDraggable = false
                        // With fit-to-contents off, the expanded state places the sheet at the top
                        // of its parent instead of stopping at its content height.
                        behavior.isFitToContents = false
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // Posting defers the height change until after the current layout work has
                        // run on the view's message queue.
                        sheet.post {
                            setFullHeight(sheet)
                        }
                    }
                }
            }
    }

    private fun setFullHeight(bottomSheet: View) {
        bottomSheet.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.let {
            // Assigning the layout params back, not just changing them in place, makes the view
            // request a new layout so the height takes effect.
            bottomSheet.layoutParams = it
        }
    }
}
