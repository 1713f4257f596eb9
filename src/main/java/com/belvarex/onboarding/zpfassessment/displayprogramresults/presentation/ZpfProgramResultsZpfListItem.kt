/*
 * Binds a coloured list section with a title, an optional description and a set of named plates,
 * all taken from one ZpfListUiModel. The row background is painted from the model's colour
 * resource, and the title is flagged as an accessibility heading. Both texts go through bindText,
 * which hides the view when the resource id is 0.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ViewDisplaySwitchedMembersResultZpfListBinding
import com.belvarex.zpf.presentation.ZpfListUiModel
import com.xwray.groupie.viewbinding.BindableItem

class ZpfProgramResultsZpfListItem(
    private val uiModel: ZpfListUiModel
) : BindableItem<ViewDisplaySwitchedMembersResultZpfListBinding>() {

    override fun bind(viewBinding: ViewDisplaySwitchedMembersResultZpfListBinding, position: Int) {
        viewBinding.setBackground()
        viewBinding.zpfListHeaderTitle.bindText(uiModel.titleRes)
        ViewCompat.setAccessibilityHeading(viewBinding.zpfListHeaderTitle, true)
        viewBinding.zpfListDescription.bindText(uiModel.descriptionRes)
        viewBinding.zpfListPlates.setUiModel(uiModel.namedPlateAssets)
    }

    private fun ViewDisplaySwitchedMembersResultZpfListBinding.setBackground() {
        // ContextCompat.getColor resolves the colour resource against the row's own context. The
        // result therefore follows that context's theme and configuration.
        root.setBackgroundColor(ContextCompat.getColor(root.context, uiModel.colorRes))
    }

    // A resource id of 0 means there is no text, so the view is hidden.
    private fun TextView.bindText(textRes: Int) {
        when (textRes) {
            0 -> isGone = true
            else -> {
                this.setText(textRes)
                isVisible = true
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewDisplaySwitchedMembersResultZpfListBinding =
        ViewDisplaySwitchedMembersResultZpfListBinding.bind(view)

    override fun getLayout(): Int = R.layout.view_display_switched_members_result_zpf_list
}
