/*
 * Binds the daily-points row: a caption, a subtitle and the daily point count shown as plain
 * digits. The arc layout that wraps the count gets one spoken description built from the same
 * values, and it is flagged as an accessibility heading.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.view.View
import androidx.core.view.ViewCompat
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ViewZpfResultPointsBinding
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfResultPointsUiModel
import com.xwray.groupie.viewbinding.BindableItem

class ZpfProgramResultsPointsItem(
    private val uiModel: ZpfResultPointsUiModel,
) : BindableItem<ViewZpfResultPointsBinding>() {

    override fun bind(viewBinding: ViewZpfResultPointsBinding, position: Int) {
        viewBinding.pointsCaptionText.setText(uiModel.titleRes)
        viewBinding.pointsSubtitleText.setText(uiModel.descriptionRes)
        viewBinding.pointsDailyText.text = uiModel.dailyPoints.toString()
        viewBinding.pointsStaticArcLayout.apply {
            // The template receives three arguments in order: the caption text, the points as a
            // string and the localized daily label. For example, 25 points gives "25" as the
            // second argument.
            contentDescription = String.format(
                context.getString(R.string.zpf_assessment_result_points_arc_group_ada),
                context.getString(uiModel.titleRes),
                uiModel.dailyPoints.toString(),
                context.getString(R.string.zpf_result_points_daily)
            )
            ViewCompat.setAccessibilityHeading(this, true)
        }
    }

    override fun getLayout(): Int = R.layout.view_zpf_result_points

    override fun initializeViewBinding(view: View): ViewZpfResultPointsBinding =
        ViewZpfResultPointsBinding.bind(view)
}
