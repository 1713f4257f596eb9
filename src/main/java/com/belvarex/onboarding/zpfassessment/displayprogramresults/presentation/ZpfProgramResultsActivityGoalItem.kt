/*
 * Groupie list item that shows an activity goal card, binding a title, a subtitle and a value from
 * a ZpfActivityGoalUiModel into a view-binding layout.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.view.View
import androidx.core.view.ViewCompat
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ViewZpfResultActivityGoalBinding
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfActivityGoalUiModel
import com.xwray.groupie.viewbinding.BindableItem

class ZpfProgramResultsActivityGoalItem(private val uiModel: ZpfActivityGoalUiModel) : BindableItem<ViewZpfResultActivityGoalBinding>() {

    override fun bind(viewBinding: ViewZpfResultActivityGoalBinding, position: Int) {
        viewBinding.zpfActivityGoalTitle.setText(uiModel.titleRes)
        // Both the subtitle and the value are format resources: subtitleRes takes
        // suggestedGoalValue and valueRes takes goalValue as its format argument.
        viewBinding.zpfActivityGoalSubtitle.text =
            viewBinding.zpfActivityGoalSubtitle.context.getString(uiModel.subtitleRes, uiModel.suggestedGoalValue)
        // Marks the title group as a heading so accessibility services can navigate to it.
        ViewCompat.setAccessibilityHeading(viewBinding.zpfActivityGoalTitleGroup, true)
        viewBinding.zpfActivityGoalValue.text =
            viewBinding.zpfActivityGoalValue.context.getString(uiModel.valueRes, uiModel.goalValue)
    }

    override fun initializeViewBinding(view: View): ViewZpfResultActivityGoalBinding {
        return ViewZpfResultActivityGoalBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.view_zpf_result_activity_goal
    }


}
