/*
 * Drives ZpfAssessmentViewModel with actions in the order its screen sends them, over an in-memory
 * repository holding a three-question variant. Loading and PrepareQuestions fetch the questions
 * asynchronously, so the test waits for the first question. Each answer then takes two
 * NextPressed: one renders the response and one moves on. CompleteAssessment posts the collected
 * responses; the repository records them and returns their texts as the mix, and that result is
 * kept in the local results repository. State is read from observableState after each action.
 */
package com.belvarex.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Answer
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Answers
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.PresentationType
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepository
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepositoryLocalImpl
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.Action
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.Screen
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentViewModel
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModelMapper
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.ZpfAssessmentSettingsModel
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ZPF assessment as its host screen drives its view model: an answer whose next question skips one leads past it,
 * and the answers on the path taken are posted for the result the loading screen gets.
 */
@RunWith(RobolectricTestRunner::class)
class ZpfAssessmentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The variant's questions, as the assessment service gives them; keeps what is posted. */
    private val variant = object : ZpfAssessmentRepository {
        var posted: List<UserResponse>? = null
        // The id only echoes slug and locale, and the repository's later calls ignore it.
        override fun fetchVariantId(locale: String, slug: String) = Single.just("variant-$slug-$locale")
        // q1's "No" names q3 as its next question and "Yes" names q2. q3's answer names none, and
        // the test shows that answering it ends the assessment.
        override fun fetchAssessmentInfo(variantId: String) =
            Single.just(listOf(question("q1", Answer("No", "0", "q3"), Answer("Yes", "1", "q2")),
                question("q2", Answer("Often", "2")), question("q3", Answer("Fish", "3"))) to emptyList<ZpfVariantRule>())
        // fromCallable records the responses only when the Single is subscribed. The mix is every
        // answer text in order, so answering "No" then "Fish" gives ["No", "Fish"].
        override fun postAllAnswers(variantId: String, userResponses: List<UserResponse>) = Single.fromCallable {
            posted = userResponses
            ZpfVariantAnswerResponse(zpfMix = userResponses.flatMap { r -> r.answers.map { it.text } }, hasDiabetes = false)
        }
        // The result-only post records and answers in the same way.
        override fun postAllAnswersResultOnly(variantId: String, userResponses: List<UserResponse>) = postAllAnswers(variantId, userResponses)
        override fun updateAssessmentProfile(request: AssessmentProfileRequest): Completable = Completable.complete()
    }

    /**
     * Every question has a single-choice answer set and a header with the {{firstname}}
     * placeholder, which the headers checked below show filled with the stored member's first
     * name.
     */
    private fun question(id: String, vararg answers: Answer) =
        Question(id, "Question $id, {{firstname}}?", "", emptyList(), emptyList(), Answers(PresentationType.SINGLE_CHOICE, answers.toList()))

    @Test
    fun anAnswerSkipsToItsNextQuestionAndTheAnswersGiveTheResult() {
        val userManager = app.getAppComponent().userManager()
        // firstName "Ada" is what replaces the placeholder in the headers checked below.
        runBlocking { userManager.storeUser(User.JsonFactory.toJson(User(region = Region.UNITED_STATES, username = "ada_l", firstName = "Ada"))!!.toResponseBody()) }
        // Built on the same user preferences manager the app uses, so results the use case saves
        // can be loaded back through this instance.
        val results = ZpfResultsRepositoryLocalImpl(app.getAppComponent().userPreferencesManager(), Moshi.Builder().build())
        val viewModel = ZpfAssessmentViewModel(ZpfAssessmentQuestionUseCase(variant, results, userManager), QuestionUiModelMapper)
        fun screen() = viewModel.observableState.value?.screen
        // An observer that is never removed keeps the live state observed for the whole test.
        viewModel.observableState.observeForever { }

        // Loading is sent before PrepareQuestions. The questions arrive asynchronously, hence the
        // wait that follows.
        viewModel.dispatch(Action.Loading(ZpfAssessmentSettingsModel()))
        viewModel.dispatch(Action.PrepareQuestions)
        waitFor("first question") { screen() == Screen.ShowQuestion }
        assertEquals("Question q1, Ada?", viewModel.observableState.value!!.questionUiModel!!.headerText)

        // "No" leads to q3, past q2: the first Next shows the answer, the second moves on.
        viewModel.dispatch(Action.AnswersSelectionUpdate(0))
        viewModel.dispatch(Action.NextPressed)
        assertEquals(Screen.RenderUserResponse, screen())
        viewModel.dispatch(Action.NextPressed)
        assertEquals("Question q3, Ada?", viewModel.observableState.value!!.questionUiModel!!.headerText)

        // Index 0 on q3 is "Fish". The two presses after it end the assessment instead of showing
        // another question.
        viewModel.dispatch(Action.AnswersSelectionUpdate(0))
        viewModel.dispatch(Action.NextPressed)
        viewModel.dispatch(Action.NextPressed)
        val done = viewModel.observableState.value!!
        assertEquals(Screen.CompleteAssessment, done.screen)
        // Passes the variant id the state carries, which is the one fetchVariantId returned.
        viewModel.dispatch(Action.CompleteAssessment(done.variantId))
        waitFor("result") { screen() == Screen.ProceedToNextActivity }

        // q2 is absent because "No" skipped it, so only the answered path is posted.
        assertEquals(listOf("q1", "q3"), variant.posted!!.map { it.questionId })
        // The result's mix is the repository's echo of the answer texts.
        assertEquals(listOf("No", "Fish"), viewModel.observableState.value!!.result.zpfMix)
        // FP 2022 posts the answers at once and keeps the result for the result screens.
        assertTrue(results.loadResults().blockingGet().zpfMix.contains("Fish"))
    }
}
