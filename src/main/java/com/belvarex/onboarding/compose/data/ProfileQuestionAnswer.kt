/*
 * Models the answers a profile question can hold as a sealed set of variants, so a `when` over
 * ProfileQuestionAnswer can be checked for exhaustiveness. Every variant, Empty included, carries
 * an answerKey naming the profile attribute it fills. Choice variants wrap StringIDBackedAnswer
 * values, while measurement variants hold large and small float parts with their units.
 */
package com.belvarex.onboarding.compose.data

import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits

sealed class ProfileQuestionAnswer {

    abstract val answerKey: ProfileAnswerAssociationAttribute

    /**
     * Singleton for no answer; its key is fixed to UNKNOWN rather than passed in.
     */
    object Empty : ProfileQuestionAnswer() {
        override val answerKey = ProfileAnswerAssociationAttribute.UNKNOWN
    }

    /**
     * Keeps the chosen options in list order; the type also allows an empty list.
     */
    data class MultiChoiceAnswer(
        val answers: List<StringIDBackedAnswer>,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    data class SingleChoiceAnswer(
        val answer: StringIDBackedAnswer,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    data class WeightUnitsAnswer(
        val units: PreferredHeightWeightUnits,
        val answer: StringIDBackedAnswer,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer() {

        companion object
    }

    data class TextOnly(
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    /**
     * This is not a ProfileQuestionAnswer itself. It holds one option as an id, a display string
     * and a value, and is shared by both choice variants and WeightUnitsAnswer.
     */
    data class StringIDBackedAnswer(
        val stringId: String,
        val stringUi: String,
        val value: String
    )

    data class WeightAnswer(
        val weightLargeValue: Float,
        val weightSmallValue: Float,
        val units: WeightUnits,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer() {

    }

    /**
     * Day, month and year stay strings, so this type does no date validation.
     */
    data class DateAnswer(
        val day: String,
        val month: String,
        val year: String,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    data class DietaryTagsAnswer(
        val selectedTags: List<MemberTagUiModel>,
        val isNoneTagAvailable: Boolean,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    data class HeightAnswer(
        val heightLargeValue: Float,
        val heightSmallValue: Float,
        val units: PreferredHeightWeightUnits,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    /**
     * Height in centimetres travels with the goal weight in one answer.
     */
    data class GoalWeightAnswer(
        val heightInCm: Float,
        val goalWeightLargeValue: Float,
        val goalWeightSmallValue: Float,
        val units: WeightUnits,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()

    /**
     * characterLimit may be null, and nothing here checks memberWhyTextValue against it.
     */
    data class MemberWhyAnswer(
        val memberWhyTextValue: String,
        val characterLimit: Int?,
        override val answerKey: ProfileAnswerAssociationAttribute
    ) : ProfileQuestionAnswer()
}
