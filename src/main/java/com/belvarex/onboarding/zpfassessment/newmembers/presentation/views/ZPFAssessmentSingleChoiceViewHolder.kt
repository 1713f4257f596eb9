/*
 * Shows one answer as a radio button, copying its label and selected state from the answer model
 * on each bind.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.views

import android.view.View
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.AnswerUiModel

class ZPFAssessmentSingleChoiceViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up on first use and then reused, because the holder keeps the same item view for its
     * whole life.
     */
    private val answerRadioButton by lazy { itemView.findViewById<RadioButton>(R.id.assessment_single_radio_choice) }

    fun bind(answerUiModel: AnswerUiModel) {
        answerRadioButton.text = answerUiModel.text
        // Set on every bind, so a recycled row never keeps the selection from the answer it showed
        // before.
        answerRadioButton.isChecked = answerUiModel.isSelected
    }

}
