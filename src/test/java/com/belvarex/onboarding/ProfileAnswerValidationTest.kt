/*
 * Checks the profile assessment's answer validators against questions parsed from the bundled raw
 * JSON resource. Each validator is called directly through isValid with an answer and, where the
 * check needs one, the question it answers. Checks that look only at the answer get a null
 * question. Questions are looked up by id from the lazily parsed data, and the BMI test copies one
 * with a height put into its prerequisite data. The parsed questions are held per test instance
 * and only read, never changed.
 */
package com.belvarex.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.DateAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.Empty
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.GoalWeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.HeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.SingleChoiceAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.StringIDBackedAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.WeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.IsNotEmpty
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.IsValidBmiRange
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.IsValidSectionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.IsWithinValidRange
import com.belvarex.onboarding.compose.data.ContextualQuestionData
import com.belvarex.onboarding.compose.data.ProfileQuestionData
import com.belvarex.onboarding.compose.data.ProfileQuestionDataJsonAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile assessment's input checks, on the bundled questions: an empty answer, an answer that
 * is not one of the question's options, and values out of the valid range.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAnswerValidationTest {

    /**
     * Parsed on first use and then reused within the instance. The Robolectric application context
     * supplies the raw resource, and the !! fails the test at once if the adapter returns null.
     */
    private val questions: ProfileQuestionData by lazy {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val json = app.resources.openRawResource(R.raw.profile_creation_2024_combined_program_questions_data)
            .bufferedReader().use { it.readText() }
        ProfileQuestionDataJsonAdapter(Moshi.Builder().build()).fromJson(json)!!
    }

    /**
     * first throws NoSuchElementException when no question has the id, so an id missing from the
     * JSON fails the test here rather than at an assertion.
     */
    private fun question(id: String): ProfileQuestion = questions.questions.first { it.id == id }

    /**
     * The attribute the gender answers are filed under; the diabetes case below shows the section
     * check refusing an answer under an attribute that is not the question's.
     */
    private val gender = ProfileAnswerAssociationAttribute.GENDER

    @Test
    fun emptyAnswersAndAnswersOutsideTheOptionsAreRefused() {
        val sex = question("gender")
        // Empty is refused outright, and so is an answer whose third field is blank, though its
        // other fields are filled.
        assertFalse(IsNotEmpty.isValid(Empty, sex))
        assertFalse(IsNotEmpty.isValid(SingleChoiceAnswer(StringIDBackedAnswer("Female", "Female", ""), gender), sex))
        // A date with a blank first field is refused with no question passed, so the emptiness
        // check works from the answer alone.
        assertFalse(IsNotEmpty.isValid(DateAnswer("", "5", "1990", ProfileAnswerAssociationAttribute.BIRTHDAY), null))

        // With its third field filled, the same answer passes both checks against the gender
        // question.
        val female = SingleChoiceAnswer(StringIDBackedAnswer("Female", "Female", "0"), gender)
        assertTrue(IsNotEmpty.isValid(female, sex) && IsValidSectionAnswer.isValid(female, sex))
        val other = SingleChoiceAnswer(StringIDBackedAnswer("Other", "Other", "2"), gender)
        // This answer keeps the gender attribute but is not an option the gender question offers,
        // so only the section check refuses it.
        assertFalse("not an option of the question", IsValidSectionAnswer.isValid(other, sex))
        assertFalse("answered under another question's attribute", IsValidSectionAnswer.isValid(female, question("diabetes")))
    }

    @Test
    fun heightsWeightsAndGoalsOutOfRangeAreRefused() {
        val height = ProfileAnswerAssociationAttribute.HEIGHT
        // Metric heights are in cm: 59 is refused and 170 passes. The imperial case passes feet
        // then inches, so 9 ft 1 in is 109 in, about 277 cm.
        assertFalse(IsWithinValidRange.isValid(HeightAnswer(59f, 0f, PreferredHeightWeightUnits.METRIC, height), null))
        assertTrue(IsWithinValidRange.isValid(HeightAnswer(170f, 0f, PreferredHeightWeightUnits.METRIC, height), null))
        assertFalse("9 ft 1 in", IsWithinValidRange.isValid(HeightAnswer(9f, 1f, PreferredHeightWeightUnits.IMPERIAL, height), null))

        val weight = ProfileAnswerAssociationAttribute.WEIGHT
        // 451 kg is refused while 990 lb, about 449 kg, passes. A stones answer passes stones then
        // pounds.
        assertFalse(IsWithinValidRange.isValid(WeightAnswer(451f, 0f, WeightUnits.KGS, weight), null))
        assertTrue(IsWithinValidRange.isValid(WeightAnswer(990f, 0f, WeightUnits.LBS, weight), null))
        assertFalse("70 st 7 lb", IsWithinValidRange.isValid(WeightAnswer(70f, 7f, WeightUnits.STONES, weight), null))

        // 170 cm: the goal may not be below a BMI of 18.5 (53.5 kg)
        val goal = ProfileAnswerAssociationAttribute.GOAL_WEIGHT
        // GoalWeightAnswer takes the height first, so the floor comes from the answer itself and
        // no question is passed.
        assertFalse(IsWithinValidRange.isValid(GoalWeightAnswer(170f, 53f, 0f, WeightUnits.KGS, goal), null))
        assertTrue(IsWithinValidRange.isValid(GoalWeightAnswer(170f, 54f, 0f, WeightUnits.KGS, goal), null))
    }

    @Test
    fun aWeightBelowTheHealthyRangeForTheHeightFailsTheBmiCheck() {
        // IsValidBmiRange gets the height from the question's prerequisite data, so the bundled
        // weight question is copied with 170 put there.
        val weightQuestion = question("weight").copy(prerequisiteData = ContextualQuestionData(height = 170f))
        val weight = ProfileAnswerAssociationAttribute.WEIGHT
        // At 1.70 m, 50 kg is a BMI of about 17.3 and is refused, while 70 kg is about 24.2 and
        // passes.
        assertFalse(IsValidBmiRange.isValid(WeightAnswer(50f, 0f, WeightUnits.KGS, weight), weightQuestion))
        assertTrue(IsValidBmiRange.isValid(WeightAnswer(70f, 0f, WeightUnits.KGS, weight), weightQuestion))
        // With prerequisiteData null, the same 70 kg answer fails, so a missing height leads to a
        // refusal rather than a pass.
        assertFalse("no height to check against", IsValidBmiRange.isValid(WeightAnswer(70f, 0f, WeightUnits.KGS, weight), question("weight").copy(prerequisiteData = null)))
    }
}
