/*
 * Shows one answer as a checkbox, copying its label and selected state from the answer model on
 * each bind.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.views

import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.AnswerUiModel

class ZPFAssessmentMultiChoiceViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up on first use and then reused, because the holder keeps the same item view for its
     * whole life.
     */
    private val answerCheckBox by lazy { itemView.findViewById<CheckBox>(R.id.assessment_multi_checkbox_choice) }

    fun bind(answerUiModel: AnswerUiModel) {
        answerCheckBox.text = answerUiModel.text
        // Set on every bind, so a recycled row never keeps the tick from the answer it showed
        // before.
        answerCheckBox.isChecked = answerUiModel.isSelected
    }

}
