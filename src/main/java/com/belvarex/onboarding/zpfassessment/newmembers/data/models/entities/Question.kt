/*
 * Holds one question from JSON plus mutable selection state. The selection-limit getters fill in
 * defaults when limits are null. nextQuestionId chooses the branch from the selection, or else
 * from the first presentation option.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "_id")
    val id: String,
    val headerText1: String,
    val headerText2: String,
    val images: List<Image>,
    val tags: List<String>,
    val answers: Answers,
    // Multi-select question support
    var selectedAnswers: List<Answer>? = null,
    var minSelectionRequirement: Int? = null,
    var maxSelectionRequirement: Int? = null,
    var pendingSelectionIndexes: List<Int> = emptyList(),
    var skipped: Boolean = false,
) {
    fun isMultiChoiceQuestion(): Boolean {
        return answers.presentationType == PresentationType.MULTIPLE_CHOICE
    }

    /**
     * A null minimum becomes 0, so an empty selection passes the lower bound.
     */
    val getMinSelectionRequirement: Int
        get() = minSelectionRequirement ?: 0

    /**
     * A null maximum becomes the number of presentationMetadata entries, so with 4 options up to 4
     * may be picked.
     */
    val getMaxSelectionRequirement: Int
        get() = maxSelectionRequirement ?: answers.presentationMetadata.size

    fun isAnswered(): Boolean {
        return selectedAnswers.orEmpty().isNotEmpty()
    }

    /**
     * Both bounds are inclusive, so with min 1 and max 3, counts 1, 2 and 3 pass while 0 and 4
     * fail.
     */
    fun isQuestionSelectionValid(selectionCount: Int): Boolean {
        return (selectionCount <= getMaxSelectionRequirement && getMinSelectionRequirement <= selectionCount)
    }

    fun nextQuestionId(): String? {
        // If there are multiple answers selected, only the first one in the list is used
        return if (!selectedAnswers.orEmpty().isEmpty()) {
            selectedAnswers?.firstOrNull()?.nextQuestionId
        } else {
            // With nothing selected, the first option's nextQuestionId is used. The result is null
            // when there are no options.
            answers.presentationMetadata.firstOrNull()?.nextQuestionId
        }
    }
}
