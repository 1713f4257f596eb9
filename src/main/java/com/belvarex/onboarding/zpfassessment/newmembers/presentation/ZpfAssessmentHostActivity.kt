/*
 * Runs a chat-style onboarding assessment: it reads its settings from the launching intent, sets
 * the analytics screen and program slug, then hands control to a view model by dispatching Actions
 * and drawing each emitted State's screen. Many render steps dispatch the next action straight
 * back, such as Loading to PrepareQuestions, ShowQuestion to MakeChatReady, InitializeChat to
 * SetupAnswersView and SetupChatAnswersList to ChatReadyWaitingInput, so the flow is a loop
 * between render and the view model. One main-thread handler and a single shared runnable field
 * carry the delayed chat-completion and scroll steps. The activity ends by launching the loading
 * activity, by routing through the login plugin, or by closing, and it leaves flags in temp
 * preferences.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.OnBoardingAnalytics
import com.belvarex.onboarding.common.ZpfAssessmentLoadScreen
import com.belvarex.onboarding.databinding.ActivityZpfAssessmentHostBinding
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.zpfassessment.analytics.HasZpfAnalytics
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalytics
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfLoadingActivity
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems.AssessmentChatReceiverItem
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModel
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.ZpfAssessmentSettingsModel
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.views.ChatQuestionState
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.views.ZpfAssessmentGroupAdapter
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.views.ZpfAssessmentIntroView
import com.belvarex.tutorial.TutorialStepActivity
import kotlinx.coroutines.launch

class ZpfAssessmentHostActivity : BaseActivity(),
    ZpfAssessmentIntroView.Listener,
    AssessmentChatReceiverItem.Listener,
    TutorialStepActivity,
    HasZpfAnalytics {

    /**
     * Every assignment also sets the activity result, and null maps to RESULT_OK.
     */
    override var result: Int? = null
        set(value) {
            field = value
            setResult(value ?: Activity.RESULT_OK)
        }

    /**
     * Set by injection in onCreate, so it must not be touched before that call.
     */
    lateinit var viewModel: ZpfAssessmentViewModel

    private val tempPrefsManager: TempPreferencesManager by lazy {
        getBaseApplication().appComponent.tempPreferencesManager()
    }

    private lateinit var binding: ActivityZpfAssessmentHostBinding

    /**
     * Stable ids let the RecyclerView match existing greeting and response items when the adapter
     * updates them in place.
     */
    private val chatViewAdapter = ZpfAssessmentGroupAdapter(this).apply { setHasStableIds(true) }

    /**
     * Shared by completeQuestion and scroll, which each replace it before posting, so
     * cancelRunnable removes whichever runnable the field holds at that moment.
     */
    private var timerRunnable: Runnable = Runnable { }
    private val timerLoopHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * super is not called, so system back never finishes the activity directly and the view model
     * decides what back means.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        viewModel.dispatch(Action.BackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModel is assigned before setupViewModel
        // reads it.
        ProfileComponent.Module.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityZpfAssessmentHostBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Analytics are set before the view model starts, because later renders such as
        // presentAsQuestion overwrite screen.
        val assessmentSettingsModel = getAssessmentSettingsModel()
        setupAnalytics(assessmentSettingsModel)
        setupViewModel(assessmentSettingsModel)
        setUpViews()
    }

    /**
     * Only RESULT_OK for the loading request routes onward, and any other request or result just
     * falls through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTIVITY_RESULT_ZPF_LOADING -> when (resultCode) {
                // All was correct we route and finish the assessment
                Activity.RESULT_OK -> routeToNext()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Closing sets RESULT_OK and finishes without routing anywhere.
     */
    private fun onCloseAssessmentInteraction() {
        result = Activity.RESULT_OK
        finish()
    }

    private fun onSubmitAndAdvanceInteraction() {
        viewModel.dispatch(Action.NextPressed)
    }

    override fun onIntroViewNextInteraction() {
        ZpfAnalytics.trackAction(this, "intro_start")
        viewModel.dispatch(Action.CompleteIntro)
    }

    override fun onIntroViewCloseInteraction() {
        // The skip flag is written before routing starts, so it is stored even if routing fails.
        tempPrefsManager.putBoolean(ASSESSMENT_USER_DID_SKIP_INTRO, true)
        ZpfAnalytics.trackAction(this, "intro_dismiss")
        // invokeOnCompletion runs on normal completion, exception or cancellation, and it calls
        // setResult directly, so the result property stays unchanged.
        lifecycleScope.launch {
            LoginPlugin.Route.route(this@ZpfAssessmentHostActivity)
        }.invokeOnCompletion {
            // Finish however the routing ended
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onUserResponseEditClick() {
        viewModel.dispatch(Action.EditAnswers)
    }

    private fun setupViewModel(assessmentLoginModel: ZpfAssessmentSettingsModel) {
        // The observer is registered before the first dispatch, so the state produced by Loading
        // reaches render.
        viewModel.observableState.observe(this) { render(it) }
        viewModel.dispatch(Action.Loading(assessmentLoginModel))
    }

    private fun setupAnalytics(assessmentLoginModel: ZpfAssessmentSettingsModel) {
        // Only an INTRO load screen gives the Intro analytics screen, and any other value uses the
        // named assessment screen.
        screen = when (assessmentLoginModel.assessmentLoadScreen) {
            ZpfAssessmentLoadScreen.INTRO -> ZpfAnalyticScreen.Intro()
            else -> ZpfAnalyticScreen.NamedScreen("ZpfAssessment")
        }

        currentSlug = assessmentLoginModel.signupProgramType
    }

    /**
     * A missing intent, missing extras or a null parcel all fall back to a default settings model,
     * so the rest of setup always has a model.
     */
    private fun getAssessmentSettingsModel() = intent?.extras
        ?.getParcelable<ZpfAssessmentSettingsModel>(ASSESSMENT_LOGIN)
        ?: ZpfAssessmentSettingsModel()

    private fun setUpViews() = with(binding) {
        // The up arrow goes through onBackPressed and therefore through the same BackPressed
        // action.
        zpfAssessmentUpNavArrow.setOnClickListener {
            onBackPressed()
        }

        with(zpfAssessmentChatView) {
            layoutManager = LinearLayoutManager(context)
            adapter = chatViewAdapter
        }
        (binding.zpfAssessmentChatView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }

        // Footer callbacks: close ends the assessment, next submits, and each item tap sends the
        // updated selection to the view model.
        with(zpfAnswersView) {
            onCloseClick = { onCloseAssessmentInteraction() }
            onNextClick = { onSubmitAndAdvanceInteraction() }
            onItemClick = { viewModel.dispatch(Action.AnswersSelectionUpdate(it)) }
        }
    }

    /**
     * Each Screen maps to one handler, while Idle and ChatIdle are waiting states that draw
     * nothing.
     */
    private fun render(state: State) {
        when (state.screen) {
            Screen.Idle, Screen.ChatIdle -> Unit

            Screen.Loading -> renderLoadingState()

            Screen.Intro -> renderIntroState(state.questionUiModel)

            Screen.ShowQuestion -> renderSetupNewQuestion(state.slug, state.questionUiModel)

            Screen.RenderRepeatedQuestion -> renderSetupPreviousQuestion(state.questionUiModel)

            Screen.SetupChatAnswersList -> renderSetupChatAnswers(state.questionUiModel)

            Screen.InitializeChat -> startChatWithGreeting(state.questionUiModel)

            Screen.RenderUserResponse -> renderUserResponse(state.questionUiModel)

            Screen.QuestionAnswersUpdate -> updatedAnswersSelectionStatus(state.questionUiModel)

            Screen.CompleteAssessment -> renderCompleteAssessment(state.variantId)

            Screen.CompletionError -> renderError(state.shouldBlockMyDay, state.shouldRetry, state.variantId)

            Screen.ProceedToNextActivity -> renderProceedToNextActivity(state.result, state.questionUiModel)
        }
    }

    /**
     * The loading view is shown and the chat and nav bar are hidden before PrepareQuestions is
     * dispatched, so the questions are prepared behind the loading view.
     */
    private fun renderLoadingState() = with(binding) {
        // loading enter
        zpfLoadingView.root.isVisible = true
        zpfChatNavBar.isVisible = false
        zpfAssessmentChatScrollview.isVisible = false

        viewModel.dispatch(Action.PrepareQuestions)
    }

    private fun renderIntroState(questionUiModel: QuestionUiModel?) {
        // show intro
        tempPrefsManager.putBoolean(SHOULD_BLOCK_MY_DAY_KEY, false)
        presentAsQuestion(false, questionUiModel)

        binding.zpfAssessmentIntroView.apply {
            // A missing user or first name gives an empty string to the intro copy.
            val firstName = getBaseApplication().appComponent.userManager().getUserBlocking()?.firstName ?: ""
            setViewCopy(firstName)
            // The close button shows only when skipping is explicitly allowed, and a null model or
            // setting hides it.
            setCloseButtonVisability(questionUiModel?.loginSettings?.allowSkipAssessment == true)
        }
    }

    private fun renderSetupNewQuestion(slug: String, questionUiModel: QuestionUiModel?) {
        // A null model draws nothing and dispatches nothing, so no MakeChatReady follows.
        if (questionUiModel != null) {
            presentAsQuestion(true, questionUiModel)
            showQuestionEditingViews(questionUiModel)
            updateStepCounter(questionUiModel.questionIndex)
            updateFooterViewRow(questionUiModel)
            trackQuestionAnalytics(slug, questionUiModel.id)
            // Hands control back so the view model can emit InitializeChat for this question.
            viewModel.dispatch(Action.MakeChatReady)
        }
    }

    /**
     * A revisited question redraws greeting, user response and bot response together, then
     * completes with zero delay instead of the animated path.
     */
    private fun renderSetupPreviousQuestion(questionUiModel: QuestionUiModel?) {
        if (questionUiModel != null) {
            presentAsPreviousQuestion(questionUiModel)
            updateStepCounter(questionUiModel.questionIndex)
            chatViewAdapter.updateGreeting(questionUiModel)
            chatViewAdapter.updateUserResponse(questionUiModel)
            chatViewAdapter.updateBotResponse(questionUiModel)
            completeQuestion(questionUiModel, false)
        }
    }

    /**
     * New answers are drawn, the chat is scrolled back to the top after 250 ms, and the view model
     * is told that input is awaited.
     */
    private fun renderSetupChatAnswers(questionUiModel: QuestionUiModel?) {
        if (questionUiModel != null) {
            updateFooterViewRow(questionUiModel)
            scroll(ChatScrollPosition.TOP)
            viewModel.dispatch(Action.ChatReadyWaitingInput)
        }
    }

    private fun renderUserResponse(questionUiModel: QuestionUiModel?) {
        if (questionUiModel != null) {
            // While the response settles, the back button and answer choices are hidden, and
            // completeQuestion restores the back button after 1200 ms.
            updateFooterViewRow(questionUiModel.copy(showBackButton = false), shouldHideAnswers = true)
            chatViewAdapter.updateUserResponse(questionUiModel)
            chatViewAdapter.setupChat(ChatQuestionState.USER_RESPONSE)
            completeQuestion(questionUiModel, true)
        }
    }

    /**
     * The program slug is null if the model, its settings or its program type is null.
     */
    private fun renderProceedToNextActivity(assessmentResult: AssessmentResult, questionUiModel: QuestionUiModel?) {
        // complete and leave
        startActivityForResult(
            ZpfLoadingActivity.getLoadingActivityIntent(
                context = this,
                result = assessmentResult,
                programTypeSlug = questionUiModel?.loginSettings?.signupProgramType?.toString()
            ),
            ACTIVITY_RESULT_ZPF_LOADING
        )
        // The result is set and the activity finishes right after launching the loading activity.
        result = Activity.RESULT_OK
        finish()
    }

    private fun presentAsPreviousQuestion(questionUiModel: QuestionUiModel?) = with(binding) {
        zpfAssessmentUpNavArrow.isVisible = questionUiModel?.showBackButton == true
        updatedAnswersSelectionStatus(questionUiModel)
    }

    /**
     * For example, isQuestion false with an INTRO load screen shows the intro and hides the chat,
     * while isQuestion true shows the chat and hides the intro, and the loading view is hidden in
     * both cases.
     */
    private fun presentAsQuestion(isQuestion: Boolean, questionUiModel: QuestionUiModel?) = with(binding) {
        val shouldShowIntro = !isQuestion &&
            questionUiModel?.loginSettings?.assessmentLoadScreen == ZpfAssessmentLoadScreen.INTRO

        zpfAssessmentChatScrollview.isVisible = isQuestion
        zpfLoadingView.root.isVisible = false
        zpfAssessmentIntroView.isVisible = shouldShowIntro

        // The analytics screen follows what is visible, so it can override the value chosen in
        // setupAnalytics.
        screen = when {
            shouldShowIntro -> ZpfAnalyticScreen.Intro()
            else -> ZpfAnalyticScreen.NamedScreen("ZpfAssessment")
        }
    }

    private fun showQuestionEditingViews(questionUiModel: QuestionUiModel?) = with(binding) {
        zpfChatNavBar.isVisible = true
        zpfNavHr.isVisible = true
        zpfAssessmentStepCounter.isVisible = true
        // The back arrow shows only when the model explicitly allows it, and a null model hides
        // it.
        zpfAssessmentUpNavArrow.isVisible = questionUiModel?.showBackButton == true
    }

    private fun renderCompleteAssessment(variantId: String) {
        // The block-my-day flag is cleared before completion starts, so it is set only if the
        // error path with no retry runs.
        tempPrefsManager.putBoolean(SHOULD_BLOCK_MY_DAY_KEY, false)
        viewModel.dispatch(Action.CompleteAssessment(variantId))
    }

    /**
     * A single-button alert whose label and click action depend on whether a retry is offered.
     */
    private fun renderError(shouldBlockMyDay: Boolean, shouldRetry: Boolean, variantId: String) {
        alert(
            getString(R.string.assessment_completion_error_title),
            getString(R.string.assessment_completion_error_description),
            getErrorDialogButtonText(shouldRetry),
            { _, _ -> getErrorDialogDismissAction(shouldBlockMyDay, shouldRetry, variantId) }
        )
    }

    private fun getErrorDialogButtonText(shouldRetry: Boolean): String = if (shouldRetry) getString(R.string.retry) else getString(R.string.ok)

    /**
     * Retry sends the same completion action with the same variantId, while giving up stores the
     * error flag and the block-my-day choice and then routes onward.
     */
    private fun getErrorDialogDismissAction(shouldBlockMyDay: Boolean, shouldRetry: Boolean, variantId: String) {
        if (shouldRetry) {
            viewModel.dispatch(Action.CompleteAssessment(variantId))
        } else {
            tempPrefsManager.putBoolean(ASSESSMENT_COMPLETION_ERROR, true)
            tempPrefsManager.putBoolean(SHOULD_BLOCK_MY_DAY_KEY, shouldBlockMyDay)
            routeToNext()
        }
    }

    /**
     * The greeting goes into the chat first, then SetupAnswersView asks the view model to emit the
     * answers setup.
     */
    private fun startChatWithGreeting(questionUiModel: QuestionUiModel?) {
        if (questionUiModel != null) {
            chatViewAdapter.updateGreeting(questionUiModel)
            chatViewAdapter.setupChat(ChatQuestionState.GREETING)
            viewModel.dispatch(Action.SetupAnswersView)
        }
    }

    private fun updatedAnswersSelectionStatus(questionUiModel: QuestionUiModel?) {
        if (questionUiModel != null) {
            updateFooterViewRow(questionUiModel)
        }
    }

    /**
     * The index is formatted into the step string as given, and the focused accessibility event
     * lets accessibility services pick up the changed counter.
     */
    private fun updateStepCounter(index: Int) = with(binding) {
        zpfAssessmentStepCounter.text = getString(R.string.assessment_step_question, index)
        zpfAssessmentStepCounter.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * finish runs only if route returns normally, so an exception or cancellation leaves the
     * activity open, unlike the intro close path.
     */
    private fun routeToNext() {
        lifecycleScope.launch {
            LoginPlugin.Route.route(this@ZpfAssessmentHostActivity)
            finish()
        }
    }

    /**
     * For a slug of "fp", the action is "asmt_question_fp" and the question id goes in the extra
     * map.
     */
    private fun trackQuestionAnalytics(slug: String, questionId: String) {
        val action = "asmt_question_$slug"
        OnBoardingAnalytics.trackAction(this, action, "onboarding", mutableMapOf("asmt_question" to questionId))
    }

    /**
     * New responses wait 1200 ms before completing and revisited ones wait 0 ms.
     */
    private fun completeQuestion(questionUiModel: QuestionUiModel, isNewUserResponse: Boolean) {
        val delay = if (isNewUserResponse) 1200L else 0L
        timerRunnable = Runnable {
            // The edit button is shown again, and it takes focus only for a freshly given answer.
            chatViewAdapter.updateUserResponse(
                questionUiModel = questionUiModel,
                shouldHideEditButton = false,
                shouldFocusEdit = isNewUserResponse
            )
            chatViewAdapter.updateBotResponse(questionUiModel)
            chatViewAdapter.setupChat(ChatQuestionState.COMPLETION)
            updateFooterViewRow(questionUiModel.copy(showBackButton = true), shouldHideAnswers = true)
            // Removes any still-pending posting of this runnable while it runs, and the scroll
            // that follows then replaces the shared field.
            cancelRunnable()
            scroll(ChatScrollPosition.BOTTOM)
        }
        timerLoopHandler.postDelayed(timerRunnable, delay)
    }

    /**
     * Answers stay visible unless the caller asks to hide them, which only the response and
     * completion paths do.
     */
    private fun updateFooterViewRow(questionUiModel: QuestionUiModel, shouldHideAnswers: Boolean = false) = with(binding) {
        val selectionStatusText = getSelectionStatusText(questionUiModel)
        zpfAnswersView.updateAnswersView(
            questionUiModel = questionUiModel,
            selectionStatus = selectionStatusText,
            isAnswersHidden = shouldHideAnswers
        )
    }

    private fun cancelRunnable() {
        timerLoopHandler.removeCallbacks(timerRunnable)
    }

    /**
     * The scroll runs 250 ms later on the main thread, after chat updates posted before it.
     */
    private fun scroll(position: ChatScrollPosition) {
        timerRunnable = Runnable {
            when (position) {
                ChatScrollPosition.TOP -> binding.zpfAssessmentChatScrollview.smoothScrollTo(0, 0)
                // pageScroll moves down by one page, which may stop short of the true bottom on a
                // long chat.
                ChatScrollPosition.BOTTOM -> binding.zpfAssessmentChatScrollview.pageScroll(View.FOCUS_DOWN)
                else -> Unit
            }
            cancelRunnable()
        }
        timerLoopHandler.postDelayed(timerRunnable, 250L)
    }

    /**
     * The unformatted string is read first and replaced only for the three counted statuses.
     */
    private fun getSelectionStatusText(questionUiModel: QuestionUiModel): String {
        var selectionText = getString(questionUiModel.availableSelectionStrId)
        // For example, SELECT_UP_TO with 3 available and a minimum of 1 formats the resource with
        // "3" and "1", while the other two counted statuses pass only the available count.
        if (questionUiModel.selectionStatus == QuestionSelectionStatus.SELECT_UP_TO) {
            selectionText = getString(
                questionUiModel.availableSelectionStrId,
                questionUiModel.availableSelectionCount.toString(),
                questionUiModel.minSelectionCount.toString()
            )
        } else if (questionUiModel.selectionStatus == QuestionSelectionStatus.SELECT_UP_T0_OR_NEXT_IF_NONE ||
            questionUiModel.selectionStatus == QuestionSelectionStatus.SELECT_MORE
        ) {
            selectionText = getString(
                questionUiModel.availableSelectionStrId,
                questionUiModel.availableSelectionCount.toString()
            )
        }
        return selectionText
    }

    override fun attachBaseContext(context: Context) {
        // The context is wrapped by the Sydalio plugin so its string handling applies to
        // everything this activity loads.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    /**
     * The plugin hook gets the same arguments, but its return value is not used and the
     * framework's view is returned.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    /////////////// Analytics Code
    override val analytics: Analytics by lazy {
        // Created on first use from the application component.
        getBaseApplication().appComponent.analytics()
    }

    /**
     * These defaults hold until setupAnalytics replaces them in onCreate.
     */
    override var screen: ZpfAnalyticScreen = ZpfAnalyticScreen.NamedScreen("ZpfAssessment")

    override var currentSlug: SignupProgramType = SignupProgramType.FP_2022

    companion object {
        private const val ASSESSMENT_LOGIN = "zpfAssessmentLoginSettings"
        /**
         * Request code that onActivityResult matches for the loading activity.
         */
        private const val ACTIVITY_RESULT_ZPF_LOADING = 718
        /**
         * Temp-preference keys: one flag for blocking the day, one for a completion error, and one
         * for a skipped intro.
         */
        private const val SHOULD_BLOCK_MY_DAY_KEY = "SHOULD_BLOCK_MY_DAY_KEY"
        private const val ASSESSMENT_COMPLETION_ERROR = "assessmentCompletionError"
        private const val ASSESSMENT_USER_DID_SKIP_INTRO = "assessmentUserDidSkipIntro"

        /**
         * A null model may be passed, and the activity then falls back to a default settings
         * model.
         */
        fun makeIntent(context: Context, zpfAssessmentLoginModel: ZpfAssessmentSettingsModel?) =
            Intent(context, ZpfAssessmentHostActivity::class.java).apply {
                putExtra(ASSESSMENT_LOGIN, zpfAssessmentLoginModel)
            }
    }
}
