/*
 * Fills the list header from a ProgramUiModel with the program color, the title and subtitle
 * texts, and the points arc with the foods-list caption. The color and text steps both change
 * titleText, but they set different properties (text color and text), so their order in bind does
 * not affect the result.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramPointsUiModel
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramTextUiModel
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModel
import com.belvarex.food.widget.ArcProgressView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.titleText)
    private val subtitleText: TextView = itemView.findViewById(R.id.subtitleText)
    private val progressView: ArcProgressView =
        itemView.findViewById(R.id.pointsProgressView)
    private val foodsListTitleText: TextView = itemView.findViewById(R.id.foodsListTitle)

    fun bind(programUiModel: ProgramUiModel) {
        setProgramColors(programUiModel.colorRes)
        setProgramTexts(programUiModel.textUiModel)
        setProgramPoints(programUiModel.pointsUiModel)
    }

    private fun setProgramColors(colorRes: Int) {
        // colorRes must be a color resource id. The resolved color is shared by the title text and
        // the arc's finished stroke, so both always match.
        val color = itemView.resources.getColor(colorRes)
        titleText.setTextColor(color)
        progressView.setFinishedStrokeColor(color)
    }

    private fun setProgramTexts(textUiModel: ProgramTextUiModel) {
        val programName = textUiModel.title
        // For example, a title of "Blue" is shown as "Blue Approach".
        titleText.text = String.format("%s Approach", programName)
        subtitleText.text = textUiModel.subtitle
    }

    private fun setProgramPoints(pointsUiModel: ProgramPointsUiModel) {
        progressView.updatePoints(pointsUiModel.points, 255)
        progressView.setMaxPoints(pointsUiModel.maxPoints)
        val foodsListPoints = pointsUiModel.foodsListPoints
        // For example, foodsListPoints of 200 shows "200 ZeroPoint foods" with "including:" on a
        // second line.
        foodsListTitleText.text = String.format("%d ZeroPoint foods\nincluding:", foodsListPoints)
    }
}
