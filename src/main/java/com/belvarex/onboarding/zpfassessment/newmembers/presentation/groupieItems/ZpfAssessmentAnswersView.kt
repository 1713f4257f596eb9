/*
 * Shows the answer choices for the current assessment question in a vertical list, with Next and
 * Close buttons and a selection-status line. The view inflates its layout into itself and wires
 * the list adapter and button clicks in onFinishInflate. Those clicks are forwarded to the
 * onItemClick, onNextClick and onCloseClick lambdas that the host assigns. The host then calls
 * updateAnswersView for each question, which refills the adapter and recomputes button state and
 * which parts are shown.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.databinding.ZpfStickyAnswersListBinding
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZPFAssessmentListViewAdapter
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModel

class ZpfAssessmentAnswersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes the children of this ConstraintLayout.
     */
    private val binding: ZpfStickyAnswersListBinding = ZpfStickyAnswersListBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var answersListViewAdapter = ZPFAssessmentListViewAdapter(context)

    /**
     * These default to no-ops, so clicks that arrive before the host assigns handlers are ignored.
     */
    internal var onItemClick: (position: Int) -> Unit = {}
    internal var onNextClick: () -> Unit = {}
    internal var onCloseClick: () -> Unit = {}

    /**
     * The framework calls this after inflating the view from XML, so a view built only in code
     * skips this wiring.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.run {
            zpfAssessmentAnswersView.adapter = answersListViewAdapter
            zpfAssessmentAnswersView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            zpfAssessmentNextButton.setOnClickListener {
                onNextClick()
            }
            zpfAssessmentCloseButton.setOnClickListener {
                onCloseClick()
            }
        }

        // The wrapper reads onItemClick at click time, so a handler assigned later still receives
        // the clicked position.
        answersListViewAdapter.onItemClick = { onItemClick(it) }
    }

    /**
     * This method will display answer options to the user depending on the question.
     */
    internal fun updateAnswersView(
        questionUiModel: QuestionUiModel, selectionStatus: String, isAnswersHidden: Boolean
    ) {
        // The status line appears only for multi-choice questions whose answers are visible. A
        // multi-choice question with isAnswersHidden false shows it, and a single-choice question
        // never does.
        val shouldShowAnswersStatus = questionUiModel.isMultiChoiceQuestion && !isAnswersHidden
        answersListViewAdapter.setupData(questionUiModel)
        binding.zpfAssessmentNextButton.isEnabled = questionUiModel.nextButtonEnabled

        // The close button is only shown for the FOOD_2022_SWITCH signup program type.
        with(binding.zpfAssessmentCloseButton) {
            visibility = setVisibility(
                questionUiModel.loginSettings?.signupProgramType == SignupProgramType.FOOD_2022_SWITCH
            )
        }

        binding.zpfAssessmentAnswersView.visibility = setVisibility(!isAnswersHidden)
        binding.zpfAssessmentQuestionSelectionStatus.visibility = setVisibility(shouldShowAnswersStatus)

        if (shouldShowAnswersStatus) {
            setAnswersSelectionStatus(selectionStatus)
        }
    }

    /**
     * This method will update the answers selection status and announce changes for accessibility.
     */
    private fun setAnswersSelectionStatus(message: String) {
        binding.zpfAssessmentQuestionSelectionStatus.visibility = setVisibility(true)
        // Writing and announcing only when the text changes stops repeated updates with the same
        // text from announcing it again to screen readers.
        if (binding.zpfAssessmentQuestionSelectionStatus.text.toString() != message) {
            binding.zpfAssessmentQuestionSelectionStatus.text = message
            announceForAccessibility(message)
        }
    }

    private fun setVisibility(condition: Boolean): Int = when (condition) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}
