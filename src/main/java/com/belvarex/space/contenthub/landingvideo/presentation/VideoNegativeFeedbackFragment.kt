/*
 * Shows a cancelable bottom sheet with four feedback buttons and a skip button, and reports the
 * user's choice to the listener given in the constructor. Buttons are wired by position once the
 * view exists. A tap reports that position and dismisses the sheet, while cancelling reports -1.
 */
package com.belvarex.space.contenthub.landingvideo.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.space.R

class VideoNegativeFeedbackFragment(private val dismissListener: DismissListener) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.negative_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true
        // The order of ids sets the reported values: feedback1 to feedback4 give 0 to 3, and skip
        // gives 4.
        addClickHandlers(R.id.feedback1, R.id.feedback2, R.id.feedback3, R.id.feedback4, R.id.skip)
    }

    /**
     * Reads the fragment's view, so it must run after onCreateView; an id with no matching button
     * is skipped by the safe call.
     */
    private fun addClickHandlers(vararg ids: Int) {
        ids.forEachIndexed { position, id ->
            view?.findViewById<Button>(id)
                    ?.setOnClickListener { onAction(position)
            }
        }
    }

    private fun onAction(value: Int) {
        // Accepts exactly the five positions wired above.
        if (value in 0..4) {
            dismissListener.onDismiss(value)
            dismiss()
        }
    }

    /**
     * Back press or an outside tap comes here instead of onAction, so the listener receives -1.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissListener.onDismiss(-1)
        super.onCancel(dialog)
    }

    interface DismissListener {
        fun onDismiss(selection: Int)
    }
}
