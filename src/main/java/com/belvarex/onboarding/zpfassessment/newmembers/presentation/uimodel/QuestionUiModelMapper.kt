/*
 * Builds the screen model for one assessment question from a question list and selection counts.
 * It returns null when the index is out of range or the answer layout is not one of the three
 * supported types. getCurrentQuestionUiModel first fills in the user's first name. It then asks
 * the private helpers for the answer rows, the selection-hint status and its string resource, the
 * bot reply resource and the Next-button state, and packs them with the passed counts and
 * settings. The hint status and bot reply helpers are also internal entry points and accept a null
 * question by treating every missing value as zero or empty.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel

import com.belvarex.functional.containsAny
import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.PresentationType
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.QuestionSelectionStatus

object QuestionUiModelMapper {
    fun getCurrentQuestionUiModel(
        questions: List<Question>,
        currentQuestionIndex: Int,
        questionNumber: Int,
        availableSelectionCount: Int,
        selectionCountForQuestion: Int,
        userFirstName: String?,
        loginSettings: ZpfAssessmentSettingsModel
    ): QuestionUiModel? {
        // getOrNull turns an out-of-range index into a null result for the whole call; a null
        // first name replaces the {{firstname}} placeholder with an empty string rather than
        // leaving it in the header.
        return questions.getOrNull(currentQuestionIndex)?.let { question ->
            question.copy(headerText1 = question.headerText1.replace("{{firstname}}", userFirstName ?: ""))
        }?.let { question ->
            val answersUiModel = getAnswersUiModel(question)
            val selectionStatus = multiSelectionStatus(question)
            val answerSelectionTitleId = answerSelectionTitleId(selectionStatus)
            val botResponse = botResponse(question)
            val isNextEnabled = isNextButtonEnabled(selectionCountForQuestion, question)

            // This return leaves getCurrentQuestionUiModel itself, so an unsupported presentation
            // type yields null just like a missing index, even though every helper above has
            // already run.
            return if (isPresentationTypeSupported(question.answers.presentationType)) {
                QuestionUiModel(
                    id = question.id,
                    questionIndex = questionNumber,
                    headerText = question.headerText1,
                    presentationType = question.answers.presentationType,
                    answers = answersUiModel,
                    assessmentQuestionsCount = questions.size,
                    selectionStatus = selectionStatus,
                    availableSelectionStrId = answerSelectionTitleId,
                    availableSelectionCount = availableSelectionCount,
                    minSelectionCount = question.minSelectionRequirement ?: 0,
                    showBackButton = currentQuestionIndex > 0,
                    nextButtonEnabled = isNextEnabled,
                    answersEnabled = availableSelectionCount != 0,
                    loginSettings = loginSettings,
                    selectedAnswers = answersUiModel.filter { it.isSelected },
                    botMessageStrId = botResponse,
                    userFirstName = userFirstName
                )
            } else {
                null
            }
        }
    }

    /**
     * Only SLIDER, MULTIPLE_CHOICE and SINGLE_CHOICE are rendered; any other type makes the mapper
     * return null.
     */
    private fun isPresentationTypeSupported(type: PresentationType): Boolean = when (type) {
        PresentationType.SLIDER -> true
        PresentationType.MULTIPLE_CHOICE -> true
        PresentationType.SINGLE_CHOICE -> true
        else -> false
    }

    /**
     * Single-choice and slider questions need just one pending pick, while multiple-choice and any
     * other type defer to the question's own check against the count passed in by the caller.
     */
    private fun isNextButtonEnabled(selectionCount: Int, question: Question): Boolean {
        return when (question.answers.presentationType) {
            PresentationType.MULTIPLE_CHOICE -> question.isQuestionSelectionValid(selectionCount)
            PresentationType.SINGLE_CHOICE -> question.pendingSelectionIndexes.isNotEmpty()
            PresentationType.SLIDER -> question.pendingSelectionIndexes.isNotEmpty()
            else -> question.isQuestionSelectionValid(selectionCount)
        }
    }

    /**
     * Entries whose value is "-1" are dropped before indexing, so each pending index is compared
     * with the position in the filtered list; a row counts as selected if its metadata is in
     * selectedAnswers or its filtered position is pending.
     */
    private fun getAnswersUiModel(question: Question): List<AnswerUiModel> =
        question.answers.presentationMetadata.filter { it.value != "-1" }.mapIndexed { index, answer ->
            AnswerUiModel(
                answer.text,
                isSelected = question.selectedAnswers?.contains(answer) == true || question.pendingSelectionIndexes.contains(index)
            )
        }

    /**
     * Derives the selection hint status from the question's selection limits and pending selections.
     */

    internal fun multiSelectionStatus(question: Question?): QuestionSelectionStatus {

        // A missing question, limit or metadata list counts as zero, so a null question yields
        // SELECT_ALL_THAT_APPLY because max and total are both zero and min is zero.
        val selectionCount = question?.pendingSelectionIndexes?.size ?: 0
        val maxSelections = question?.maxSelectionRequirement ?: 0
        val minSelections = question?.minSelectionRequirement ?: 0
        // The total counts every metadata entry, including those with value "-1" that
        // getAnswersUiModel hides.
        val totalNumberOfAnswers = question?.answers?.presentationMetadata?.size ?: 0

        // Branches are checked in order. With max 3 of 5 answers and min 1, no pending picks gives
        // SELECT_UP_TO, two gives SELECT_MORE since 2 is in 1 until 3, three gives SELECTED_MAX
        // and four falls through to NONE; max 4 of 4 with min 0 gives SELECT_ALL_THAT_APPLY
        // whatever is picked.
        return if (maxSelections == totalNumberOfAnswers && minSelections == 0) {
            QuestionSelectionStatus.SELECT_ALL_THAT_APPLY
        } else if (selectionCount == 0 && minSelections == 0) {
            QuestionSelectionStatus.SELECT_UP_T0_OR_NEXT_IF_NONE
        } else if (selectionCount == 0 && minSelections > 0) {
            QuestionSelectionStatus.SELECT_UP_TO
        } else if (selectionCount in 1 until maxSelections) {
            QuestionSelectionStatus.SELECT_MORE
        } else if (selectionCount == maxSelections) {
            QuestionSelectionStatus.SELECTED_MAX
        } else {
            QuestionSelectionStatus.NONE
        }
    }

    /**
     * Maps each status to the hint string shown with the answers; NONE reuses the select-all
     * string.
     */
    private fun answerSelectionTitleId(selectionStatus: QuestionSelectionStatus): Int {
        return when (selectionStatus) {
            QuestionSelectionStatus.SELECT_UP_TO -> R.string.zpf_mix_assessment_select_up_to_v2
            QuestionSelectionStatus.SELECT_ALL_THAT_APPLY -> R.string.zpf_mix_assessment_select_all
            QuestionSelectionStatus.SELECT_UP_T0_OR_NEXT_IF_NONE -> R.string.zpf_mix_assessment_tap_next_if_none
            QuestionSelectionStatus.SELECT_MORE -> R.string.zpf_mix_assessment_select_range
            QuestionSelectionStatus.SELECTED_MAX -> R.string.zpf_mix_assessment_max_options
            QuestionSelectionStatus.NONE -> R.string.zpf_mix_assessment_select_all
        }
    }

    /**
     * Each helper returns null when its tags do not match, so the first non-null result wins:
     * switch tags beat diabetes, food and activity tags, and a question with no matching tag, or
     * no question at all, gets the default reply.
     */
    internal fun botResponse(question: Question?): Int {
        val tags: List<String> = question?.tags ?: emptyList()
        return switchBotResponse(tags)
            ?: diabetesBotResponse(question, tags)
            ?: foodBotResponse(question, tags)
            ?: activityBotResponse(question, tags)
            ?: R.string.fp2022_default_bot_response
    }

    /**
     * If both switch tags are present, the diabetes one wins because the when checks it first.
     */
    private fun switchBotResponse(tags: List<String>): Int? {
        return when {
            tags.contains("switch_diabetes_q3") -> R.string.diabetes_fp2022_q3_switch_bot_response_0
            tags.contains("switch_food_q5") -> R.string.fp2022_q5_switch_bot_response_0_1
            else -> null
        }
    }

    @Suppress("ComplexMethod")
    private fun diabetesBotResponse(question: Question?, tags: List<String>): Int? {
        // Each flag is false when the question or its selectedAnswers is null; the first is true
        // whenever "1" is among the selected values, even alongside other values.
        val selectedAnswerValues = question?.selectedAnswers?.map { it.value }
        val hasOnlyAnswer1Selected = selectedAnswerValues?.contains("1") == true
        val hasOnlyAnswer2Or3Selected = selectedAnswerValues?.containsAny("2", "3") == true
        // Only the first matching tag is used, so a question tagged both diabetes_q0 and
        // diabetes_q1 gets the q0 reply.
        return when {
            tags.contains("diabetes_q0") -> {
                if (!hasOnlyAnswer1Selected) {
                    R.string.diabetes_fp2022_q0_bot_response_0
                } else {
                    R.string.diabetes_fp2022_q0_bot_response_1
                }
            }
            tags.contains("diabetes_q1") -> {
                if (hasOnlyAnswer2Or3Selected) {
                    R.string.diabetes_fp2022_q1_bot_response_0
                } else {
                    R.string.diabetes_fp2022_q1_bot_response_1
                }
            }
            tags.contains("diabetes_q2") -> {
                if (question?.isAnswered() == true) {
                    R.string.diabetes_fp2022_q2_bot_response_0
                } else {
                    R.string.diabetes_fp2022_q2_bot_response_1
                }
            }
            // The q3 reply is fixed and does not depend on what was selected.
            tags.contains("diabetes_q3") -> R.string.diabetes_fp2022_q3_bot_response_0
            else -> null
        }
    }

    @Suppress("ComplexMethod")
    private fun foodBotResponse(question: Question?, tags: List<String>): Int? {
        // The same null-to-false rule for selected values applies here as in the diabetes replies.
        val selectedAnswerValues = question?.selectedAnswers?.map { it.value }
        val hasOnlyAnswer2Or3Selected = selectedAnswerValues?.containsAny("2", "3") == true
        return when {
            tags.contains("food_q1") -> {
                if (hasOnlyAnswer2Or3Selected) {
                    R.string.fp2022_q1_bot_response_0_1
                } else {
                    R.string.fp2022_q1_bot_response_1_1
                }
            }
            tags.contains("food_q2") -> {
                if (hasOnlyAnswer2Or3Selected) {
                    R.string.fp2022_q2_bot_response_0_1
                } else {
                    R.string.fp2022_q2_bot_response_1_1
                }
            }
            tags.contains("food_q3") -> {
                if (question?.isAnswered() == true) {
                    R.string.fp2022_q3_bot_response_0_1
                } else {
                    R.string.fp2022_q3_bot_response_1_1
                }
            }
            // food_q4 and food_q5 each have a single reply regardless of the selection.
            tags.contains("food_q4") -> R.string.fp2022_q4_bot_response_0_1
            tags.contains("food_q5") -> R.string.fp2022_q5_bot_response_0_1
            else -> null
        }
    }

    @Suppress("ComplexMethod")
    private fun activityBotResponse(question: Question?, tags: List<String>): Int? {
        // True when "0" is among the selected values, even if others are also selected; false when
        // there is no question or no selection list.
        val hasOnlyAnswer0Selected = question?.selectedAnswers?.map { it.value }?.contains("0") == true
        // Tags are checked top to bottom, and every tag except activity_minutes_q4 picks the
        // negative reply when "0" is selected and the positive one otherwise.
        return when {
            tags.contains("activity_q1") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_q1_bot_negative
            } else {
                R.string.activity_q1_bot_positive
            }
            tags.contains("activity_steps_q1") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_steps_q1_bot_negative
            } else {
                R.string.activity_steps_q1_bot_positive
            }
            tags.contains("activity_minutes_q1") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_minutes_q1_bot_negative
            } else {
                R.string.activity_minutes_q1_bot_positive
            }
            tags.contains("activity_steps_q2") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_steps_q2_bot_negative
            } else {
                R.string.activity_steps_q2_bot_positive
            }
            tags.contains("activity_minutes_q2") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_minutes_q2_bot_negative
            } else {
                R.string.activity_minutes_q2_bot_positive
            }
            tags.contains("activity_minutes_q3") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_minutes_q3_bot_negative
            } else {
                R.string.activity_minutes_q3_bot_positive
            }
            tags.contains("activity_minutes_q4") -> R.string.activity_minutes_q4_bot
            tags.contains("activity_notsure") -> if (hasOnlyAnswer0Selected) {
                R.string.activity_notsure_bot_negative
            } else {
                R.string.activity_notsure_bot_positive
            }
            else -> null
        }
    }
}
