/*
 * Drives a branching activity questionnaire as a Mavericks view model. Each UI action goes through
 * handleAction, which changes an immutable State either through setState or through an async
 * execute block. Loading fetches the question data and starts at the first question. Selecting
 * answers fills a map keyed by question id. Next and previous navigation follow the nextQuestionId
 * of the chosen single-choice option, pushing or popping visited ids on a LIFO breadcrumb queue. A
 * next id of "END" flags the questionnaire as complete, and SaveAnswers then posts the responses,
 * updates the local user and puts the assessment profile.
 */
package com.belvarex.activityassessment.presentation

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.activityassessment.domain.GetActivityQuestionsDataUseCase
import com.belvarex.activityassessment.domain.GetActivityQuestionsDataUseCaseImpl
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.copy
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileAnswerOption
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionData
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.AssessmentAnswers
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Answer
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import kotlinx.coroutines.rx2.await
import java.util.Collections
import java.util.LinkedList

internal class ActivityAssessmentViewModel(
    private val context: Context,
    private val getActivityTargetDataUseCase: GetActivityQuestionsDataUseCase,
    private val userManager: UserManager,
    private val zpfAssessmentQuestionUseCase: ZpfAssessmentQuestionUseCase,
    state: State = State()
) : BaseViewModel<Action, State>(state) {

    /**
     * Routes each action to its handler; SaveAnswers is dropped without any state change when its
     * profileQuestionData is null, because of the early return.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad()
            is Action.SelectAnswer -> handleSelectAnswer(action.answer)
            is Action.NextQuestion -> handleNextQuestion()
            is Action.PreviousQuestion -> handlePreviousQuestion()
            is Action.ResetNavigateBackState -> setState { copy(navigateBackAndExitFlow = false) }
            is Action.ResetErrorState -> setState { copy(error = false) }
            is Action.SaveAnswers -> handleSaveAnswers(action.answers, action.profileQuestionData ?: return)
            is Action.ResetActivitySettingSaved -> setState { copy(activitySettingSaved = false) }
        }
    }

    private fun handleLoad() {
        // The use case runs as a suspend block through execute; Loading leaves the state
        // untouched, Fail only sets error, and Success rebuilds the state.
        suspend { getActivityTargetDataUseCase.getActivityTargetData(context = context) }.execute {
            when (it) {
                is Success -> {
                    // A null result is handled like a failure and only raises the error flag.
                    val profileQuestionData = it() ?: return@execute copy(error = true)
                    val profileQuestion = profileQuestionData.questions.first()

                    // A fresh State keeps only the breadcrumbs, so answers and flags such as
                    // allQuestionsAnswered or activitySettingSaved go back to State defaults on
                    // every successful load.
                    State(
                        questionBreadcrumbs = questionBreadcrumbs,
                        profileQuestionData = profileQuestionData,
                        loaded = true,
                        currentQuestion = profileQuestion,
                        ctaTextButton = context.getString(R.string.next)
                    )
                }
                is Fail -> copy(
                    error = true
                )
                else -> this
            }
        }
    }

    private fun toUserResponses(
        answers: Map<String, List<ProfileQuestionAnswer>>,
        profileQuestionData: ProfileQuestionData
    ): List<UserResponse> {
        // Every key of the answer map must be a question id in profileQuestionData, since
        // getNextQuestionId dereferences the looked-up question with !!.
        return answers.map { (questionId, listOfAnswers) ->
            val nextQuestionId: String? =
                getNextQuestionId(getQuestionBy(questionId, profileQuestionData), answers)
            // The next id is computed once per question, so every Answer of one question carries
            // the same nextQuestion; answers that are not single choice are dropped.
            val listOfMixedAnswer = listOfAnswers.toAnswers(nextQuestionId)

            UserResponse(
                questionId = questionId,
                answers = listOfMixedAnswer
            )
        }
    }

    private fun handleSaveAnswers(
        answers: Map<String, List<ProfileQuestionAnswer>>,
        profileQuestionData: ProfileQuestionData
    ) {
        // The steps run in order: post answers, read the user, build the profile request, update
        // the local user, then put the profile; any failing await ends the block and yields Fail.
        suspend {
            // map the answers
            val userResponses = toUserResponses(answers, profileQuestionData)

            //Use case to be responsible for the integration
            val response = zpfAssessmentQuestionUseCase.postAllAnswers(
                assessmentAnswers = AssessmentAnswers(getVariantId(), userResponses),
                slug = FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_V3)
            ).await()
            // The current user is read after the post, so its additionalSettings go unchanged into
            // the profile request while the other fields come from the post response.
            val currentUser = userManager.getUser().await()
            val assessmentProfileRequest = AssessmentProfileRequest(
                zpfMix = response.zpfMix,
                hasDiabetes = response.hasDiabetes,
                activityGoalSettings = response.activityGoalSettings,
                additionalSettings = currentUser.additionalSettings
                )
            // keep the local user in sync with the saved assessment
            val hasDiabetes = response.hasDiabetes || currentUser.hasDiabetes
            // For example, a response with hasDiabetes false and a user with true keeps true,
            // because the value is ORed rather than replaced.
            val updatedUser = currentUser.copy(
                activityGoalSettings = response.activityGoalSettings,
                hasDiabetes = hasDiabetes,
                zpfMix = response.zpfMix
            )
            userManager.updateUser(updatedUser)
            zpfAssessmentQuestionUseCase.putAssessmentProfile(assessmentProfileRequest).await()
        }.execute {
            // Loading clears answerSelected while the save runs; both end states reset
            // allQuestionsAnswered so the completion flag does not fire again, and
            // activitySettingSaved stays true until ResetActivitySettingSaved clears it.
            when (it) {
                is Fail -> copy(
                    allQuestionsAnswered = false,
                    answerSelected = true,
                    error = true,
                    loading = false
                )
                is Loading -> copy(answerSelected = false, loading = true)
                is Success -> this.copy(
                    allQuestionsAnswered = false,
                    answerSelected = true,
                    loading = false,
                    activitySettingSaved = true
                )
                else -> this
            }
        }
    }

    private fun handleSelectAnswer(answer: ProfileQuestionAnswer) {
        setState {
            // Requires a loaded currentQuestion, which the !! on the next line enforces.
            val mutableAnswers = answers.copy().toMutableMap()

            // handle case for questionId already present by overwriting that questionId in list
            if (mutableAnswers.containsKey(currentQuestion!!.id)) {
                val existingAnswer = mutableAnswers[currentQuestion.id]!!.toMutableList()
                // Within one question, a new answer replaces any earlier answer with the same
                // answerKey and otherwise is appended: with [A(key k1)], picking B(k1) gives [B],
                // while picking C(k2) gives [A, C].
                existingAnswer.removeAll { it.answerKey == answer.answerKey }
                existingAnswer.add(answer)
                mutableAnswers[currentQuestion.id] = existingAnswer
            } else { // case for questionId not present in mutable map
                mutableAnswers[currentQuestion.id] = listOf(answer)
            }

            copy(answers = mutableAnswers, answerSelected = true)
        }
    }

    private fun handleNextQuestion() {
        setState {
            // The index is used only to detect that the current question is missing from the list.
            val index = profileQuestionData!!.questions.indexOfFirst {
                it.id == currentQuestion!!.id
            }

            // deducing the nextQuestionId from the selected answer of the current question
            val nextQuestionId = getNextQuestionId(currentQuestion, answers)

            // error case, the current question is not in the list of questions
            if (index == -1) {
                return@setState this.copy(error = true)
            }

            // end case, validates the nextQuestionId (with a hardcoded "END" value) and end questionnaire
            if (nextQuestionId == "END") {
                return@setState this.copy(allQuestionsAnswered = true)
            }

            // For example, if the chosen option on q1 has nextQuestionId q3, q3 becomes current;
            // firstOrNull yields null when no question has that id.
            val currentQuestion = this.profileQuestionData.questions.firstOrNull {
                it.id == nextQuestionId
            }
            // Wrapping a new LinkedList as a LIFO queue leaves the previous state's queue
            // unmodified, and offer pushes onto the head.
            val questionBreadcrumbs = Collections.asLifoQueue(LinkedList(this.questionBreadcrumbs))

            // save previous question for navigation
            questionBreadcrumbs.offer(this.currentQuestion!!.id)

            // check if user has selected answers, if the user went back from a question and now is
            // going forward again
            val answerSelected = (answers[currentQuestion?.id] != null) && answers[currentQuestion?.id]!!.isNotEmpty()

            return@setState this.copy(
                currentQuestion = currentQuestion,
                questionBreadcrumbs = questionBreadcrumbs,
                answerSelected = answerSelected,
                error = false,
                ctaTextButton = getCtaTextButton(currentQuestion)
            )
        }
    }

    private fun handlePreviousQuestion() {
        setState { // restore next button, remove answers of the question being left

            // no previous question: navigate back out of the assessment
            val isListEmpty = this.questionBreadcrumbs.isEmpty()
            // The breadcrumbs are empty on the first question, so going back there leaves the flow
            // instead of changing questions.
            if (isListEmpty) return@setState this.copy(navigateBackAndExitFlow = true)

            // poll() takes the most recently pushed id, as the copy is a LIFO queue like the state's.
            val questionBreadcrumbs = Collections.asLifoQueue(LinkedList(this.questionBreadcrumbs))
            val previousQuestionId = questionBreadcrumbs.poll()
            // first throws unless the popped id is in the question list; ids in the breadcrumbs
            // come only from questions that were current.
            val previousQuestion = this.profileQuestionData?.questions?.first { it.id == previousQuestionId }

            // remove answers of the question being left
            val mutableAnswers = this.answers.toMutableMap()
            if (previousQuestionId != null) {
                mutableAnswers.remove(this.currentQuestion?.id)
            }

            // answerSelected is set to true because the user had answered the restored question
            // before moving on from it.
            return@setState this.copy(
                answers = mutableAnswers,
                questionBreadcrumbs = questionBreadcrumbs,
                currentQuestion = previousQuestion,
                answerSelected = true,
                error = false,
                ctaTextButton = getCtaTextButton(previousQuestion)
            )
        }
    }

    private fun getNextQuestionId(
        question: ProfileQuestion?,
        answers: Map<String, List<ProfileQuestionAnswer>>
    ): String? {
        // Returns null when the question has no entry in the answer map; the question itself must
        // not be null.
        val currentAnswers = answers[question!!.id] ?: return null

        // Finds the answer section whose association attribute equals the answer key, then the
        // option in it whose text equals the answer's stringId, and returns that option's
        // nextQuestionId or null when either lookup fails.
        fun findNextQuestionId(association: ProfileAnswerAssociationAttribute, answerText: String): String? {
            val answerSection = question.presentationData.answerSections.find {
                it.association?.attribute == association
            }

            return answerSection?.options?.find { it.text == answerText }?.nextQuestionId
        }

        // Only the first SingleChoiceAnswer decides the result; other answer kinds are skipped,
        // and a list without any single choice gives null.
        currentAnswers.forEach { answer ->
            if (answer is ProfileQuestionAnswer.SingleChoiceAnswer) {
                return findNextQuestionId(answer.answerKey, answer.answer.stringId)
            }
        }

        return null
    }

    //check if there is more than 1 nextQuestionId finished than we have to change the text to see my personal target
    private fun getCtaTextButton(question: ProfileQuestion?): String {
        // For example, a question with two options whose nextQuestionId is "END" shows the
        // see-my-target label, while one such option shows next.
        return if (getFinishedNextQuestionIdQuantity(question) > 1) context.getString(R.string.activity_assessment_see_my_target)
            else context.getString(R.string.next)
    }

    private fun getFinishedNextQuestionIdQuantity(question: ProfileQuestion?): Int {
        // A null question counts as zero, so the button label falls back to next.
        val answerSection = question?.presentationData?.answerSections ?: return 0
        val options = arrayListOf<ProfileAnswerOption>()

        // Options are flattened across all sections, and null or empty option lists are skipped.
        answerSection.forEach { group ->
            group.options.takeIf { it.isNullOrEmpty().not() }?.let { options.addAll(it) }
        }

        return options.count { it.nextQuestionId == "END" }
    }

    private fun List<ProfileQuestionAnswer>.toAnswers(nextQuestion: String?) =
        this.asSequence().filterIsInstance<ProfileQuestionAnswer.SingleChoiceAnswer>()
            .map {
                // Each Answer takes the option's UI string and value, plus the next question id
                // that is shared by the whole question.
                Answer(it.answer.stringUi, it.answer.value, nextQuestion)
            }.toList()

    private fun getQuestionBy(
        id: String,
        profileQuestionData: ProfileQuestionData?
    ): ProfileQuestion? {
        // Returns null when either the data is null or no question has the id.
        return profileQuestionData?.questions?.firstOrNull { it.id == id }
    }

    private fun getVariantId(): String {
        val productionVariant = "6328c1244fb4de0024c9b6fe"

        val classAppComponent = context.getAppComponent()
        classAppComponent.env().isProd()

        // The returned id is sent as the first argument of AssessmentAnswers with every answer set
        // that gets posted.
        return productionVariant
    }

    companion object : MavericksViewModelFactory<ActivityAssessmentViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ActivityAssessmentViewModel {
            // The use case for posting answers comes from the activity's ProfileComponent, and the
            // user manager comes from the app component.
            val component = ProfileComponent.Module.getComponent(viewModelContext.activity)
            val zpfAssessmentQuestionUseCase = component.zpfAssessmentQuestionUseCase()
            return ActivityAssessmentViewModel(
                viewModelContext.activity.applicationContext,
                GetActivityQuestionsDataUseCaseImpl(),
                viewModelContext.activity.getAppComponent().userManager(),
                zpfAssessmentQuestionUseCase
            )
        }
    }
}
