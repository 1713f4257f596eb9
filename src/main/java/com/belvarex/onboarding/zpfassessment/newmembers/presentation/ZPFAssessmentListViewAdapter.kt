/*
 * Shows the answers of one question as RecyclerView rows. setupData stores a QuestionUiModel and
 * redraws the whole list. Each row becomes a multi-choice or single-choice holder according to the
 * question's isMultiChoiceQuestion flag, then is bound to its answer and styled from
 * answersEnabled and isSelected. A tap only reports its position through onItemClick; the adapter
 * changes no selection itself, so new selection state shows only after setupData runs again.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModel
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.views.ZPFAssessmentMultiChoiceViewHolder
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.views.ZPFAssessmentSingleChoiceViewHolder

class ZPFAssessmentListViewAdapter(private val context: Context) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Stays null until setupData is called; every row reads its answer from this model.
     */
    private var questionUiModel: QuestionUiModel? = null

    /**
     * Receives the tapped row's adapter position; by default it does nothing.
     */
    internal var onItemClick: (Int) -> Unit = {}

    /**
     * The type depends only on the question, so all rows share one layout; with no question set,
     * rows fall back to single-choice.
     */
    override fun getItemViewType(position: Int): Int {
        return when (questionUiModel?.isMultiChoiceQuestion == true) {
            true -> ListViewHolderType.MULTI_CHOICE_TYPE.ordinal
            else -> ListViewHolderType.SINGLE_CHOICE_TYPE.ordinal
        }
    }

    /**
     * Returns zero before setupData, so onBindViewHolder never runs without a question.
     */
    override fun getItemCount(): Int = questionUiModel?.answers?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = if (viewType == ListViewHolderType.MULTI_CHOICE_TYPE.ordinal) {
            ZPFAssessmentMultiChoiceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.assessment_list_item_multi_choice_view, parent, false
                )
            )
        } else {
            ZPFAssessmentSingleChoiceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.assessment_list_item_single_choice_view, parent, false
                )
            )
        }

        // The listener is attached once per holder, and the position is read when the row is
        // tapped, so a recycled holder reports the row it is showing now.
        viewHolder.itemView.setOnClickListener {
            onItemClick(viewHolder.adapterPosition)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        questionUiModel?.let { questionUiModel ->
            if (holder.itemViewType == ListViewHolderType.MULTI_CHOICE_TYPE.ordinal) {
                (holder as? ZPFAssessmentMultiChoiceViewHolder)?.bind(questionUiModel.answers[position])
            } else {
                (holder as? ZPFAssessmentSingleChoiceViewHolder)?.bind(questionUiModel.answers[position])
            }

            // A selected answer stays enabled even when answers are disabled: with answersEnabled
            // false, a selected row is enabled at alpha 1.0 and an unselected row is disabled at
            // alpha 0.5.
            holder.itemView.isEnabled = questionUiModel.answersEnabled || questionUiModel.answers[position].isSelected
            holder.itemView.background = getItemBackground(context, questionUiModel.answers[position].isSelected)
            holder.itemView.alpha = getItemAlpha(questionUiModel.answersEnabled, questionUiModel.answers[position].isSelected)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun setupData(question: QuestionUiModel) {
        this.questionUiModel = question
        // A full refresh is used because a new question can change the row count and the view type
        // of every row.
        notifyDataSetChanged()
    }

    private fun getItemBackground(context: Context, isSelected: Boolean) = ContextCompat.getDrawable(
        context, when (isSelected) {
            true -> R.drawable.assessment_answer_item_selected_border
            false -> R.drawable.assessment_answer_item_unselected_border
        }
    )

    /**
     * Uses the same condition as the enabled flag, so disabled rows are dimmed to half opacity.
     */
    private fun getItemAlpha(shouldAllowSection: Boolean, isSelected: Boolean) = when (shouldAllowSection || isSelected) {
        true -> 1.0f
        false -> 0.5f
    }
}
