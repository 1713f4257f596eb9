package com.belvarex.onboarding.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.onboarding.assessment.fitness.model.ActivityGoal
import com.belvarex.onboarding.assessment.fitness.model.ActivityIntensity
import com.belvarex.onboarding.assessment.fitness.model.WeeklyActivityGoal
import com.belvarex.onboarding.assessment.personal.api.AssessmentService
import com.belvarex.onboarding.assessment.personal.model.Assessment
import com.belvarex.onboarding.assessment.personal.model.Question
import com.belvarex.onboarding.profile.usecase.PostAssessmentResult
import com.belvarex.onboarding.profile.usecase.SetActivityGoal
import com.google.gson.Gson
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The fitness assessment's use cases over the assessment service: a member with no active days gets the default
 * length and intensity before the result is posted, an unanswered question refuses it, and the weekly activity goal
 * calculated from the answers is saved at no less than 7 points.
 */
@RunWith(RobolectricTestRunner::class)
class FitnessAssessmentRulesTest {

    private val posted = mutableListOf<Assessment>()
    private val calculated = mutableListOf<List<Any?>>()
    private val saved = mutableListOf<WeeklyActivityGoal>()

    private val service = object : AssessmentService(ApplicationProvider.getApplicationContext<Application>()) {
        override fun postAssessmentResult(assessment: Assessment): Observable<ResponseBody> =
            Observable.fromCallable { posted += assessment; "".toResponseBody() }

        override fun calculateInitialActivityGoal(days: Int, minutes: Int, intensity: ActivityIntensity?): Observable<ActivityGoal> {
            calculated += listOf(days, minutes, intensity)
            return Observable.just(Gson().fromJson("{\"weeklyPoints\":3}", ActivityGoal::class.java))
        }

        override fun saveActivityPointsWeeklyGoal(goal: WeeklyActivityGoal): Observable<ResponseBody> {
            saved += goal
            return Observable.just("".toResponseBody())
        }
    }

    private fun fitnessAssessment(vararg answers: Int?) = Assessment().apply {
        questions = answers.map { Question() }
        fixData()
        answers.forEachIndexed { i, answer -> if (answer != null) AssessmentHelper.setAnswer(this, i + 1, answer) }
    }

    @Test
    fun noActiveDaysPostsTheDefaultLengthAndIntensity() {
        val assessment = fitnessAssessment(0, null, null)
        PostAssessmentResult(Schedulers.immediate(), Schedulers.immediate(), service)
            .defer(PostAssessmentResult.RequestValues.create(assessment)).toBlocking().last()

        assertEquals(listOf(assessment), posted)
        assertEquals("0", AssessmentHelper.getAnswer(assessment, 2))
        assertEquals("1", AssessmentHelper.getAnswer(assessment, 3))
    }

    @Test
    fun anUnansweredQuestionIsNotPosted() {
        val error = runCatching {
            PostAssessmentResult(Schedulers.immediate(), Schedulers.immediate(), service)
                .defer(PostAssessmentResult.RequestValues.create(fitnessAssessment(3, null, 2))).toBlocking().last()
        }.exceptionOrNull()

        assertTrue(error is IllegalArgumentException)
        assertTrue(posted.isEmpty())
    }

    @Test
    fun theWeeklyGoalFromTheAnswersIsSavedAtLeastSeven() {
        SetActivityGoal(Schedulers.immediate(), Schedulers.immediate(), service)
            .defer(SetActivityGoal.RequestValues.create(fitnessAssessment(4, 30, 2))).toBlocking().last()

        assertEquals(listOf(listOf(4, 30, ActivityIntensity.MED)), calculated)
        assertEquals("{\"weeklyGoal\":7}", Gson().toJson(saved.single()))
    }
}
