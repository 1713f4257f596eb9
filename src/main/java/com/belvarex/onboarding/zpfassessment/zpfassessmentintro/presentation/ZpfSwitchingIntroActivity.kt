/*
 * Runs a two-step intro ahead of the switching assessment: an intro page first, then one question
 * whose answer is chosen from a list of buttons. onCreate binds the layout, builds the view model
 * through the ProfileComponent factory, observes its state and dispatches Load, and render then
 * maps each State to a screen. Every user action, including both back paths, is turned into an
 * Action for the view model, and the UI changes only when a new state arrives. When the Finished
 * state arrives, the activity starts ZpfAssessmentHostActivity and closes itself.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation_util.getContext
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityZpfSwitchingIntroBinding
import com.belvarex.onboarding.common.ZpfAssessmentLoadScreen
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.zpfassessment.analytics.HasZpfAnalytics
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalytics
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.ZpfAssessmentSettingsModel
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroModule

class ZpfSwitchingIntroActivity : BaseActivity(), HasZpfAnalytics {

    /**
     * Resolved from appComponent only on first access, so nothing is looked up until analytics are
     * actually sent.
     */
    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screen: ZpfAnalyticScreen = ZpfAnalyticScreen.SwitchingIntro()
    /**
     * The same program type is passed again in the settings built by renderFinished.
     */
    override val currentSlug: SignupProgramType = SignupProgramType.FOOD_2022_SWITCH

    private lateinit var binding: ActivityZpfSwitchingIntroBinding
    private lateinit var viewModel: ZpfSwitchingIntroViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityZpfSwitchingIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = viewModel(null, ZpfSwitchingIntroViewModel::class.java, createViewModelFactory())
        // The observer is registered before Load is dispatched, so render receives the states that
        // loading produces.
        viewModel.observableState.observe(this, ::render)
        viewModel.dispatch(Action.Load)
        // The toolbar's navigation click goes through the same BackPressed action as the system
        // back button.
        setUpToolbar()
    }

    // Back navigation goes through the view model; the BackPressed state finishes it.
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        viewModel.dispatch(Action.BackPressed)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // The ProfileComponent for this activity is extended with ZpfSwitchingIntroModule, and
        // that child component supplies the view model factory.
        return ProfileComponent.Module.getComponent(this)
            .plus(ZpfSwitchingIntroModule)
            .viewModelFactory()
    }

    private fun setUpToolbar() {
        binding.zpfSwitchingIntroHeader.zpfSwitchingHeaderToolbar.setNavigationOnClickListener {
            viewModel.dispatch(Action.BackPressed)
        }
    }

    private fun setHeaderValues(headerText: String, step: Int) {
        // The step count resource is formatted with the current step and a fixed total of 2, so
        // renderIntro shows it with (1, 2) and renderQuestion with (2, 2).
        binding.zpfSwitchingIntroHeader.zpfSwitchingHeaderStepCount.text =
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.profile_step_count).format(step, 2)
        binding.zpfSwitchingIntroHeader.zpfSwitchingHeaderText.text = headerText
        // The focus event lets accessibility services pick up the new header when the screen
        // changes.
        binding.zpfSwitchingIntroHeader.zpfSwitchingHeaderText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Handles a tap on an answer button: it marks that button as chosen, records its index in the
     * view model and enables the next button, which renderQuestionNextButton leaves disabled until
     * this happens.
     */
    private fun multiGroupButtonClick(buttonList: List<Button>, button: Button, index: Int) {
        setButtonSelection(buttonList, button)
        setSubmitAction(index)
        binding.zpfSwitchingNextButton.isEnabled = true
    }

    private fun setButtonSelection(buttons: List<Button?>, selectedButton: Button) {
        // Null entries are skipped, and every other button is cleared before the chosen one is
        // set, so only one answer is shown as selected.
        buttons.forEach { it?.isSelected = false }
        selectedButton.isSelected = true
    }

    private fun setSubmitAction(option: Int) {
        viewModel.dispatch(Action.SetSelectedOption(option))
    }

    private fun render(state: State) {
        // Idle changes nothing on screen; each other state maps to exactly one render step.
        when (state) {
            is State.Idle -> Unit
            is State.Loading -> renderLoadingState()
            is State.LoadError -> renderLoadErrorState()
            is State.PresentIntro -> renderIntro()
            is State.PresentQuestion -> renderQuestion(state.question)
            is State.Finished -> renderFinished()
            is State.BackPressed -> super.onBackPressed()
        }
    }

    /**
     * Only renderIntro makes the loading animation GONE again, and it also shows the header and
     * the scroll view once more.
     */
    private fun renderLoadingState() {
        binding.zpfSwitchingLoading.loadingAnimation.visibility = View.VISIBLE
        binding.zpfSwitchingIntroHeader.zpfSwitchingIntroHeaderRoot.visibility = View.GONE
        binding.zpfSwitchingIntroScrollView.visibility = View.GONE
    }

    private fun renderLoadErrorState() {
        binding.zpfSwitchingIntroRoot.visibility = View.GONE
        // The whole root is hidden behind the snackbar, and the callback finishes the activity
        // when the snackbar is dismissed, so the user leaves the screen after a load error.
        PendingSnackbar(R.string.genericErrorBody)
            .apply { callbacks.add(getErrorSnackbarCallback()) }
            .scope(this)
            .queue()
    }

    private fun getErrorSnackbarCallback() = object : PendingMessage.Callback<PendingSnackbar.Result> {
        override fun onDismiss(screen: ComponentActivity, result: PendingSnackbar.Result) {
            finish()
        }
    }

    /**
     * Shows the intro section, hides the answer group and sets the header to step 1.
     */
    private fun renderIntro() {
        binding.zpfSwitchingLoading.loadingAnimation.visibility = View.GONE
        binding.zpfSwitchingIntroHeader.zpfSwitchingIntroHeaderRoot.visibility = View.VISIBLE
        binding.zpfSwitchingIntroScrollView.visibility = View.VISIBLE
        binding.zpfSwitchingIntroStart.zpfSwitchingIntroStartRoot.visibility = View.VISIBLE
        binding.zpfSwitchingIntroButtonGroup.zpfSwitchingIntroButtonGroupRoot.visibility = View.GONE

        setHeaderValues(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.zpf_switching_intro_start_header),
            1
        )

        binding.zpfSwitchingNextButton.apply {
            text = `$InternalALPlugin`.getStringNoDefaultValue(this@ZpfSwitchingIntroActivity, R.string.next)
            isEnabled = true
            // setOnClickListener replaces any earlier listener, so the one next button can be
            // reused with different actions by the intro and question states.
            setOnClickListener {
                trackNextButton()
                viewModel.dispatch(Action.NextPressed)
            }
        }
    }

    /**
     * Swaps the intro section for the answer group and sets the header to step 2 before the next
     * button and the answers are rebuilt.
     */
    private fun renderQuestion(question: ZpfSwitchingQuestion) {
        binding.zpfSwitchingIntroStart.zpfSwitchingIntroStartRoot.visibility = View.GONE
        binding.zpfSwitchingIntroButtonGroup.zpfSwitchingIntroButtonGroupRoot.visibility = View.VISIBLE

        setHeaderValues(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.zpf_switching_intro_assessment_header),
            2
        )

        renderQuestionNextButton(question.id)
        renderAnswerButtons(question)
    }

    private fun renderQuestionNextButton(questionId: String) {
        binding.zpfSwitchingNextButton.apply {
            text = `$InternalALPlugin`.getStringNoDefaultValue(
                this@ZpfSwitchingIntroActivity,
                R.string.zpf_switching_intro_assessment_button
            )
            // Starts disabled on each question render; multiGroupButtonClick enables it once an
            // answer is tapped.
            isEnabled = false
            setOnClickListener {
                trackNextButton()
                // The question id is captured when rendering, and the chosen index has already
                // been sent to the view model through SetSelectedOption.
                viewModel.dispatch(Action.Submit(questionId))
            }
        }
    }

    private fun renderAnswerButtons(question: ZpfSwitchingQuestion) {
        // Old buttons are removed first, so rendering the question again does not add the answers
        // twice.
        binding.zpfSwitchingIntroButtonGroup.zpfSwitchingButtonsLayout.removeAllViews()
        val answers = question.answers.presentationMetadata

        // One button is inflated per presentationMetadata entry, and attachToRoot is false because
        // each button is added explicitly below.
        val answerButtonList = answers.map { _ ->
            layoutInflater.inflate(
                R.layout.include_zpf_switching_button,
                binding.zpfSwitchingIntroButtonGroup.zpfSwitchingButtonsLayout,
                false
            ) as Button
        }

        // The index i links each button to answers[i]; with three entries, tapping the third
        // button dispatches SetSelectedOption(2).
        answerButtonList.forEachIndexed { i, button ->
            with(button) {
                isSelected = false
                visibility = View.VISIBLE
                isEnabled = true
                text = answers[i].text
                setOnClickListener { multiGroupButtonClick(answerButtonList, button, i) }
            }

            binding.zpfSwitchingIntroButtonGroup.zpfSwitchingButtonsLayout.addView(button)
        }
    }

    private fun renderFinished() {
        // The host activity gets the switching program type and ZpfAssessmentLoadScreen.NONE, and
        // this activity finishes so back navigation does not return here.
        startActivity(
            ZpfAssessmentHostActivity.makeIntent(
                getContext(),
                ZpfAssessmentSettingsModel(SignupProgramType.FOOD_2022_SWITCH, ZpfAssessmentLoadScreen.NONE, true, true)
            )
        )
        finish()
    }

    /**
     * The Sydalio wrapper is applied to the base context so that its string lookups, which this
     * class uses for every text, work for this activity.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    /**
     * The view is handed to Sydalio before the default view creation runs.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Both next-button listeners, on the intro and on the question, call this before they dispatch
     * their action.
     */
    private fun trackNextButton() {
        ZpfAnalytics.trackAction(this, "next")
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ZpfSwitchingIntroActivity::class.java)
    }
}
