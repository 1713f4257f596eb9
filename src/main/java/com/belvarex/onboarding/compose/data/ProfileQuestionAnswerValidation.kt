/*
 * Decides whether an onboarding profile answer may be accepted, through objects that each
 * implement isValid over the sealed ProfileQuestionAnswer types. The optional ProfileQuestion
 * supplies context such as answer sections or a prerequisite height. IsNotEmpty checks that an
 * answer is filled in, and IsValidSectionAnswer checks choices against the question's configured
 * options. The two range checks first turn stone-and-pound weights into fractional stones and
 * imperial heights into centimetres, then compare them with fixed or height-derived limits. The
 * objects hold no state, so callers can apply them in any order and combine the results.
 */
package com.belvarex.onboarding.compose.data

import com.belvarex.foundation.auth.user.model.LengthUnits
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.functional.isNotNull
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.DateAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.DietaryTagsAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.Empty
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.GoalWeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.HeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.MemberWhyAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.MultiChoiceAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.SingleChoiceAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.TextOnly
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.WeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.WeightUnitsAnswer
import com.belvarex.onboarding.compose.extensions.lowerWeightLimitInKg
import com.belvarex.weight.common.util.WeightUtil

sealed class ProfileQuestionAnswerValidation {
    enum class FormatValidation {
        NEEDS_VALIDATION,
        INVALID
    }

    /**
     * Returns true when the answer passes this check. IsValidSectionAnswer fails on a null
     * question, and IsValidBmiRange fails on one only for weight answers.
     */
    abstract fun isValid(answer: ProfileQuestionAnswer, question: ProfileQuestion?): Boolean

    object IsNotEmpty : ProfileQuestionAnswerValidation() {
        /**
         * Checks completeness for each answer type: Empty never passes and TextOnly always does.
         * Height and weight answers need a positive large part, while the small part may be NaN or
         * any non-negative value, so 5 ft with NaN inches passes but 0 ft 6 in fails. Dietary tags
         * fail only when a none tag is available and nothing is selected.
         */
        override fun isValid(answer: ProfileQuestionAnswer, question: ProfileQuestion?) = when (answer) {
            is DateAnswer -> listOf(answer.day, answer.month, answer.year).all { it.isNotEmpty() }
            is MemberWhyAnswer -> answer.characterLimit?.let {
                // A member-why answer passes whenever its text fits the optional character limit.
                // With no limit set, even empty text passes.
                answer.memberWhyTextValue.length <= it
            } ?: true

            is TextOnly -> true
            is SingleChoiceAnswer ->
                answer.answer.stringUi.isNotEmpty() &&
                        answer.answer.stringId.isNotEmpty() &&
                        answer.answer.value.isNotEmpty()

            is MultiChoiceAnswer -> answer.answers.isNotEmpty() &&
                    answer.answers.all {
                        // A multi-choice answer needs at least one selection, and every selection
                        // must have a non-empty label, id and value.
                        it.stringUi.isNotEmpty() &&
                                it.stringId.isNotEmpty() &&
                                it.value.isNotEmpty()
                    }

            is HeightAnswer -> answer.heightLargeValue > 0f && answer.heightSmallValue.isNaN().or(
                answer.heightSmallValue >= 0f
            )

            is WeightAnswer -> answer.weightLargeValue > 0f && answer.weightSmallValue.isNaN().or(
                answer.weightSmallValue >= 0f
            )

            is WeightUnitsAnswer -> answer.units.isNotNull()
            is GoalWeightAnswer -> answer.goalWeightLargeValue > 0f && answer.goalWeightSmallValue.isNaN().or(
                answer.goalWeightSmallValue >= 0f
            )

            is Empty -> false

            is DietaryTagsAnswer -> answer.isNoneTagAvailable.not() || answer.selectedTags.isNotEmpty()
        }
    }


    /**
     * Finds the answer section whose association attribute equals the answer's key and checks the
     * answer against that section's options. A null question, missing sections or no matching
     * section all give false.
     */
    object IsValidSectionAnswer : ProfileQuestionAnswerValidation() {
        override fun isValid(answer: ProfileQuestionAnswer, question: ProfileQuestion?): Boolean {
            return question?.presentationData?.answerSections?.let {
                val answerSection = it.firstOrNull { answerSection ->
                    answerSection.association?.attribute == answer.answerKey
                }
                answerSection?.let {section ->
                    answerIsValid(section.options, answer)
                } ?: false
            } ?: false
        }

        private fun answerIsValid(options: List<ProfileAnswerOption>?, answer: ProfileQuestionAnswer) = when (answer) {
            is SingleChoiceAnswer -> {
                // A single choice passes only if some option's text equals the chosen stringId, so
                // option text acts as the identifier.
                val allOptions = options?.firstOrNull { it.text == answer.answer.stringId }
                allOptions.isNotNull()
            }

            is MultiChoiceAnswer -> {
                // Every selected stringId must appear among the option texts. An empty selection
                // passes here, because containsAll of an empty list is true, while null options
                // fail.
                val allOptions = options?.map { it.text }
                val answers = answer.answers.map { it.stringId }
                allOptions?.containsAll(answers) ?: false
            }

            is Empty -> false
            else -> true
        }
    }

    /**
     * Checks only weight answers, against a lower limit derived from the question's height and a
     * 450 kg ceiling. Every other answer type passes.
     */
    object IsValidBmiRange : ProfileQuestionAnswerValidation() {
        override fun isValid(answer: ProfileQuestionAnswer, question: ProfileQuestion?): Boolean {
            if (answer is WeightAnswer) {
                val height = question?.prerequisiteData?.height?.toFloat()
                // For stones, the pounds part is converted to stones and added, so 10 st 7 lb
                // becomes about 10.5 st before the kilogram conversion.
                val weight = if (answer.units == WeightUnits.STONES)
                    answer.weightLargeValue + WeightUnits.LBS.convertTo(
                        answer.weightSmallValue,
                        WeightUnits.STONES
                    )
                else answer.weightLargeValue
                // weightInKg is computed only when height is known, and the non-null assertion
                // below is reached only inside height?.let, so it always has a value there.
                val weightInKg = if (height != null) WeightUtil.convertToKilos(weight, answer.units) else null
                // Without a prerequisite height, the weight answer is rejected.
                return height?.let {
                    height.lowerWeightLimitInKg <= weightInKg!! && weightInKg <= 450.0f
                } ?: false
            }
            return true
        }
    }

    object IsWithinValidRange : ProfileQuestionAnswerValidation() {
        override fun isValid(answer: ProfileQuestionAnswer, question: ProfileQuestion?) =
            when (answer) {
                is WeightAnswer -> {
                    val weight = if (answer.units == WeightUnits.STONES)
                        answer.weightLargeValue + WeightUnits.LBS.convertTo(
                            answer.weightSmallValue,
                            WeightUnits.STONES
                        )
                    else answer.weightLargeValue

                    // Current weight gets only an upper bound per unit here; the height-based
                    // lower bound is applied by IsValidBmiRange.
                    when (answer.units) {
                        WeightUnits.KGS -> weight <= 450.0f
                        WeightUnits.LBS -> weight <= 999.0f
                        WeightUnits.STONES -> weight <= 70.0f
                    }
                }

                is HeightAnswer -> {
                    // Imperial heights are converted to centimetres as feet plus inches, while
                    // metric values are taken as centimetres already. For example, 5 ft 10 in
                    // gives 152.4 + 25.4 = 177.8 cm.
                    val height = if (answer.units == PreferredHeightWeightUnits.IMPERIAL)
                        LengthUnits.Large.Feet.convertTo(answer.heightLargeValue, LengthUnits.Small.Centimeters) +
                                LengthUnits.Small.Inches.convertTo(answer.heightSmallValue, LengthUnits.Small.Centimeters)
                    else answer.heightLargeValue

                    // This window matches the ranges quoted in the height alert text, since 9 ft
                    // is exactly 274.32 cm.
                    height >= 60.0f && height <= 274.32f
                }

                is GoalWeightAnswer -> {
                    val weight =
                        if (answer.units == WeightUnits.STONES)
                            answer.goalWeightLargeValue + WeightUnits.LBS.convertTo(
                                answer.goalWeightSmallValue,
                                WeightUnits.STONES
                            )
                        else answer.goalWeightLargeValue
                    // Goal weight is converted to kilograms and must lie between the lower limit
                    // derived from the answer's own heightInCm and 450 kg. IsValidBmiRange, by
                    // contrast, reads height from the question's prerequisite data.
                    val weightInKg = WeightUtil.convertToKilos(weight, answer.units)
                    val lowerWeightLimit = answer.heightInCm.lowerWeightLimitInKg
                    lowerWeightLimit <= weightInKg && weightInKg <= 450.0f
                }

                else -> true
            }
    }

}
