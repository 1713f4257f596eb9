/*
 * Runs an assessment as a state machine. Each action on the actions stream goes through handle,
 * which emits a whole new State whose screen tells the view what to render next. Loading must come
 * before PrepareQuestions, because prepareQuestions reads the slug that Loading stored. The
 * Question objects are mutable, and this class writes their pending and selected answers directly.
 * currentIndex and askedIndexes track the path the member takes, and completeAssessment sends only
 * the questions on that path.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.common.ZpfAssessmentLoadScreen
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.AssessmentAnswers
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.PresentationType
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModelMapper
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.ZpfAssessmentSettingsModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Walks the ZPF assessment's questions one at a time for [ZpfAssessmentHostActivity]: each action
 * moves the chat to its next [Screen]; the answers are posted when the last question is done.
 */
class ZpfAssessmentViewModel(
    private val assessmentUseCase: ZpfAssessmentQuestionUseCase,
    private val questionUiModelMapper: QuestionUiModelMapper
) : BaseViewModel<Action, State>() {

    /**
     * The slug stays empty and the screen Idle until a Loading action arrives.
     */
    override val initialState = State(slug = "", screen = Screen.Idle)

    /**
     * Loading fills settings, and prepareQuestions fills questions and rules. currentIndex always
     * points into questions.
     */
    private var settings = ZpfAssessmentSettingsModel()
    private var questions: List<Question> = emptyList()
    private var rules = emptyList<com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule>()
    private var currentIndex = 0

    /** Indexes of the questions answered, in order, so back goes to the one asked before. */
    private val askedIndexes = ArrayDeque<Int>()

    /**
     * state may hold no value before the first emit, so the first copy starts from initialState.
     */
    private val current get() = state.value ?: initialState

    init {
        // Actions are handled one at a time, in the order the stream delivers them.
        disposables += actions.subscribe { handle(it) }
    }

    private fun handle(action: Action) {
        when (action) {
            is Action.Loading -> {
                settings = action.assessmentLoginModel
                // This slug is the one that prepareQuestions and the final post later use.
                emit(current.copy(slug = FoodProgramTypeSlug.toString(settings.signupProgramType), screen = Screen.Loading))
            }
            Action.PrepareQuestions -> prepareQuestions()
            Action.CompleteIntro -> emit(current.copy(screen = Screen.ShowQuestion, questionUiModel = uiModel()))
            Action.MakeChatReady -> emit(current.copy(screen = Screen.InitializeChat))
            Action.SetupAnswersView -> emit(current.copy(screen = Screen.SetupChatAnswersList))
            Action.ChatReadyWaitingInput -> emit(current.copy(screen = Screen.ChatIdle))
            is Action.AnswersSelectionUpdate -> updateSelection(action.selectionIndex)
            Action.NextPressed -> next()
            Action.BackPressed -> back()
            Action.EditAnswers -> {
                // Only the recorded answer and the skip flag are cleared. Pending selections stay,
                // so the list reopens with them still chosen.
                questions.getOrNull(currentIndex)?.apply { selectedAnswers = null; skipped = false }
                emit(current.copy(screen = Screen.SetupChatAnswersList, questionUiModel = uiModel()))
            }
            is Action.CompleteAssessment -> completeAssessment(action.variantId)
            is Action.TestPrepareQuestions -> Unit
        }
    }

    /**
     * Every screen change goes through here and replaces the whole state.
     */
    private fun emit(newState: State) {
        state.value = newState
    }

    private fun prepareQuestions() {
        // The slug is read before the asynchronous work starts.
        val slug = current.slug
        // Runs locale, then variant id, then questions and rules, off the main thread. The variant
        // id is paired with the result so onSuccess gets both. A success restarts the walk at
        // index 0, and a failure gives an error with no retry.
        disposables += assessmentUseCase.getUserLocale()
            .flatMap { locale -> assessmentUseCase.fetchVariantId(locale, slug) }
            .flatMap { variantId -> assessmentUseCase.fetchAllAssessmentQuestions(variantId).map { variantId to it } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { (variantId, info) ->
                    questions = info.first
                    rules = info.second
                    currentIndex = 0
                    askedIndexes.clear()
                    val screen = if (settings.assessmentLoadScreen == ZpfAssessmentLoadScreen.INTRO) Screen.Intro else Screen.ShowQuestion
                    emit(current.copy(variantId = variantId, screen = screen, questionUiModel = uiModel()))
                },
                onError = { emit(current.copy(screen = Screen.CompletionError, shouldRetry = false)) }
            )
    }

    /**
     * questionNumber counts the answered steps on the path, not the index. For example,
     * askedIndexes [0, 2] with currentIndex 5 shows question 3.
     */
    private fun uiModel() = questionUiModelMapper.getCurrentQuestionUiModel(
        questions = questions,
        currentQuestionIndex = currentIndex,
        questionNumber = askedIndexes.size + 1,
        availableSelectionCount = assessmentUseCase.userAvailableSelectionsForQuestion(questions.getOrNull(currentIndex)),
        selectionCountForQuestion = questions.getOrNull(currentIndex)?.pendingSelectionIndexes?.size ?: 0,
        userFirstName = assessmentUseCase.userFirstName,
        loginSettings = settings
    )

    private fun updateSelection(selectionIndex: Int) {
        val question = questions.getOrNull(currentIndex) ?: return
        val pending = question.pendingSelectionIndexes
        // Single choice replaces the selection, for example pressing 2 gives [2]. In multi-choice,
        // with pending [1, 3], pressing 3 gives [1], and pressing 4 adds it only while the use
        // case reports selections left.
        question.pendingSelectionIndexes = when {
            !question.isMultiChoiceQuestion() -> listOf(selectionIndex)
            selectionIndex in pending -> pending - selectionIndex
            assessmentUseCase.userAvailableSelectionsForQuestion(question) > 0 -> pending + selectionIndex
            else -> pending
        }
        emit(current.copy(screen = Screen.QuestionAnswersUpdate, questionUiModel = uiModel()))
    }

    private fun next() {
        val question = questions.getOrNull(currentIndex) ?: return
        if (!assessmentUseCase.isQuestionPreview(question)) {
            // First press records the answer and shows it in the chat; the next press moves on.
            val shown = question.answers.presentationMetadata.filter { it.value != "-1" }
            // Pending indexes count only the options whose value is not "-1". Sorting keeps the
            // answers in option order, and getOrNull drops indexes past the end.
            question.selectedAnswers = question.pendingSelectionIndexes.sorted().mapNotNull { shown.getOrNull(it) }
            // An empty selection is recorded as a skip.
            question.skipped = question.selectedAnswers.isNullOrEmpty()
            // A rejected answer is cleared and nothing is emitted, so the screen stays where it
            // was.
            if (!assessmentUseCase.validateRules(question)) {
                question.selectedAnswers = null
                question.skipped = false
                return
            }
            // The rules are applied to the whole question list after each accepted answer.
            assessmentUseCase.applyAssessmentRules(questions, rules)
            emit(current.copy(screen = Screen.RenderUserResponse, questionUiModel = uiModel()))
            return
        }
        // The target is the question whose id matches nextQuestionId. Without a next id, and only
        // for a non-slider question, it is the following index if that index is in range. For
        // example, with no next id, index 4 of 5 questions gives 5, which is out of range, so the
        // target is null.
        val nextId = question.nextQuestionId()
        val nextIndex = questions.indexOfFirst { it.id == nextId }.takeIf { it >= 0 }
            ?: (currentIndex + 1).takeIf { nextId == null && question.answers.presentationType != PresentationType.SLIDER && it < questions.size }
        // The index is pushed before the check, so the last question also joins the path that gets
        // sent.
        askedIndexes.addLast(currentIndex)
        // A missing target, or one at or before the current index, ends the assessment, so the
        // walk only moves forward.
        if (nextIndex == null || nextIndex <= currentIndex) {
            emit(current.copy(screen = Screen.CompleteAssessment))
        } else {
            currentIndex = nextIndex
            // Multiple-choice answers may be reset as the member enters the new question.
            questions[currentIndex].let { assessmentUseCase.resetMultipleChoiceAnswersIfNeeded(it) }
            emit(current.copy(screen = Screen.ShowQuestion, questionUiModel = uiModel()))
        }
    }

    private fun back() {
        // On the first question there is nothing to go back to, so the press is ignored.
        val previous = askedIndexes.removeLastOrNull() ?: return
        // The question being left is cleared completely, pending selections included. The previous
        // question keeps its answers.
        questions.getOrNull(currentIndex)?.apply { selectedAnswers = null; skipped = false; pendingSelectionIndexes = emptyList() }
        currentIndex = previous
        emit(current.copy(screen = Screen.RenderRepeatedQuestion, questionUiModel = uiModel()))
    }

    private fun completeAssessment(variantId: String) {
        // Only the questions on the path the member took are sent.
        val responses = askedIndexes.distinct().map { questions[it] }
            .map { UserResponse(it.id, it.selectedAnswers.orEmpty()) }
        // A success emits the result and moves on. A failure shows the error with shouldRetry
        // true, unlike a load failure.
        disposables += assessmentUseCase.postAllAnswers(AssessmentAnswers(variantId, responses), current.slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { response ->
                    val result = AssessmentResult(response.hasDiabetes, response.activityGoalSettings, response.zpfMix)
                    emit(current.copy(screen = Screen.ProceedToNextActivity, result = result))
                },
                onError = { emit(current.copy(screen = Screen.CompletionError, shouldRetry = true)) }
            )
    }
}
