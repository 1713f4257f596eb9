/*
 * A Groupie list row with a confirm button and an optional cancel button. Each button takes its
 * label from a string resource and calls a lambda supplied by the caller. The caller decides
 * whether cancel appears, and bind sets up confirm first, then cancel.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.view.View
import androidx.core.view.isVisible
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ViewZpfResultButtonsBinding
import com.xwray.groupie.viewbinding.BindableItem

class ZpfProgramResultsButtonsItem(
    private val confirmRes: Int,
    private val cancelRes: Int,
    private val confirmAction: () -> Unit,
    private val cancelAction: () -> Unit,
    private val shouldShowCancel: Boolean,
) : BindableItem<ViewZpfResultButtonsBinding>() {

    override fun bind(viewBinding: ViewZpfResultButtonsBinding, position: Int) {
        bindConfirmButton(viewBinding)
        bindCancelButton(viewBinding)
    }

    private fun bindCancelButton(viewBinding: ViewZpfResultButtonsBinding) {
        viewBinding.zpfResultButtonsCancelButton.apply {
            // isVisible = false makes the button GONE. Its text and click listener are then left
            // as they were.
            isVisible = shouldShowCancel
            if (shouldShowCancel) {
                setText(cancelRes)
                setOnClickListener { cancelAction() }
            }
        }
    }

    private fun bindConfirmButton(viewBinding: ViewZpfResultButtonsBinding) {
        viewBinding.zpfResultButtonsConfirmButton.apply {
            setText(confirmRes)
            setOnClickListener { confirmAction() }
        }
    }

    override fun getLayout(): Int = R.layout.view_zpf_result_buttons

    override fun initializeViewBinding(view: View): ViewZpfResultButtonsBinding =
        ViewZpfResultButtonsBinding.bind(view)
}
