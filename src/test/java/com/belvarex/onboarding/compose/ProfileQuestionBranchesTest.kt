/*
 * Follows the profile questions' branching through ProfileCreationScreenViewModel directly, hosted
 * on a bare FragmentActivity with no Compose screen. loadQuestions stores a UK member, creates the
 * model and waits for the first question. answerAndGoOn validates an answer, asks for the next
 * question and returns the state once the question number has changed. The tests assert on
 * question ids and validation results in State.
 */
package com.belvarex.onboarding.compose

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.FormatValidation
import com.belvarex.onboarding.compose.ui.presentation.Action
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationScreenViewModel
import com.belvarex.onboarding.compose.ui.presentation.State
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The profile questions' branches as the view model follows them: a weight below the healthy range for the
 * height adds the low-BMI question, a healthy one goes on to the goal weight; an out-of-range height keeps
 * the member on the question, and an empty answer leaves Next off.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileQuestionBranchesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    @After
    fun dropGraphs() {
        // The graphs are cleared by reflection and the community singleton is logged out, before
        // and after each test.
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    /**
     * The model is set only by loadQuestions, so each test must call it before using state() or a
     * helper.
     */
    private lateinit var model: ProfileCreationScreenViewModel

    private fun state(): State = withState(model) { it }

    /**
     * If the answer is refused, the question number never changes, and the wait below keeps
     * waiting for the next question.
     */
    private fun answerAndGoOn(answer: ProfileQuestionAnswer): State {
        val number = state().currentQuestionNumber
        model.dispatch(Action.RunValidations(answer))
        // Validation has to be dispatched before NextQuestion so Next acts on the checked answer.
        model.dispatch(Action.NextQuestion(false))
        pumpMainLooper()
        waitFor("the next question", step = ::pumpMainLooper) { state().currentQuestionNumber != number }
        return state()
    }

    /** A UK member's profile questions, loaded: the first asks for the units. */
    private fun loadQuestions(): FragmentActivity {
        runBlocking { app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(User(region = Region.UNITED_KINGDOM, username = "ada_l"))!!.toResponseBody()) }
        // A plain FragmentActivity is enough to give the view model its ActivityViewModelContext
        // and to load the questions.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        model = ProfileCreationScreenViewModel.create(ActivityViewModelContext(activity, null), State())
        model.dispatch(Action.Load(activity))
        waitFor("the questions", step = ::pumpMainLooper) { state().loaded }
        assertEquals("weight_units", state().currentQuestion!!.id)
        return activity
    }

    @Test
    fun theWeightsBmiAddsOrSkipsTheLowBmiQuestion() {
        val activity = loadQuestions()

        // Choosing the metric answer makes the height question's prerequisite units METRIC, as
        // checked just below.
        val metric = ProfileQuestionAnswer.StringIDBackedAnswer("Kilograms and centimetres", "Kilograms and centimetres", "1")
        assertEquals("height", answerAndGoOn(ProfileQuestionAnswer.SingleChoiceAnswer(metric, ProfileAnswerAssociationAttribute.WEIGHT_UNITS)).currentQuestion!!.id)
        assertEquals(PreferredHeightWeightUnits.METRIC, state().currentQuestion!!.prerequisiteData!!.units)

        // A height of 900 cm must be refused, with the format result INVALID, and the member must
        // stay on the height question.
        model.dispatch(Action.RunValidations(ProfileQuestionAnswer.HeightAnswer(900f, 0f, PreferredHeightWeightUnits.METRIC, ProfileAnswerAssociationAttribute.HEIGHT)))
        model.dispatch(Action.NextQuestion(false))
        waitFor("the height refused", step = ::pumpMainLooper) { state().formatValidationsResult == FormatValidation.INVALID }
        assertEquals("height", state().currentQuestion!!.id)

        // A height of 170 cm is accepted and leads to the weight question.
        assertEquals("weight", answerAndGoOn(ProfileQuestionAnswer.HeightAnswer(170f, 0f, PreferredHeightWeightUnits.METRIC, ProfileAnswerAssociationAttribute.HEIGHT)).currentQuestion!!.id)
        // At 170 cm, 45 kg gives a BMI of 45 / 1.7² ≈ 15.6. That is below the healthy range, so
        // the low_bmi question is inserted.
        assertEquals("low_bmi", answerAndGoOn(ProfileQuestionAnswer.WeightAnswer(45f, 0f, WeightUnits.KGS, ProfileAnswerAssociationAttribute.WEIGHT)).currentQuestion!!.id)

        // Going back from low_bmi must land on weight so it can be answered again.
        model.dispatch(Action.PreviousQuestion)
        waitFor("back on the weight", step = ::pumpMainLooper) { state().currentQuestion!!.id == "weight" }
        // At 170 cm, 70 kg gives a BMI of about 24.2, so low_bmi is skipped and goal_weight
        // follows.
        assertEquals("goal_weight", answerAndGoOn(ProfileQuestionAnswer.WeightAnswer(70f, 0f, WeightUnits.KGS, ProfileAnswerAssociationAttribute.WEIGHT)).currentQuestion!!.id)
        activity.finish()
    }

    @Test
    fun anEmptyAnswerLeavesNextOffAndTheMemberOnTheQuestion() {
        val activity = loadQuestions()
        // Only validation is dispatched, with no NextQuestion, so the member stays on the first
        // question.
        model.dispatch(Action.RunValidations(ProfileQuestionAnswer.Empty))
        // The answer's entry appears only once validation has run, so validationSuccessful is read
        // after the check.
        waitFor("the empty answer checked", step = ::pumpMainLooper) { state().answers["weight_units"] != null }
        assertEquals(false, state().validationSuccessful)
        assertEquals("weight_units", state().currentQuestion!!.id)
        activity.finish()
    }
}
