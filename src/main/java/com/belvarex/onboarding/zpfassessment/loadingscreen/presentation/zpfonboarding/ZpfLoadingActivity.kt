/*
 * Shows a loading animation after an assessment and then opens the next onboarding screen, chosen
 * by the signup program type read from the launch intent. For FOOD_2022_SWITCH and
 * FOOD_2022_CURRENT it only plays the Lottie animation and navigates when it ends. For every other
 * type it sends the assessment result to ZpfProgramResultLoadingViewModel and reacts to the states
 * it emits: Loading plays the animation, Error shows a retry alert, and Complete navigates once
 * the animation is over. Each branch of showProgramResults starts the next activity and then
 * finishes this one.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityZpfAssessmentLoadingBinding
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.zpfassessment.analytics.HasZpfAnalytics
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.MaxPointsProgramInfoEducationActivity
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType
import com.belvarex.onboarding.zpfassessment.loadingscreen.di.ZpfProgramResultLoadingModule
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.Action
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.State
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.AssessmentResult
import javax.inject.Inject

class ZpfLoadingActivity : BaseActivity(), HasZpfAnalytics {

    private lateinit var binding: ActivityZpfAssessmentLoadingBinding

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Set only in the non-FOOD branch of onCreate, so postAssessmentResult, render and renderError
     * must not run on the FOOD path.
     */
    lateinit var viewModel: ZpfProgramResultLoadingViewModel

    override val analytics: Analytics by lazy { baseApplication.appComponent.analytics() }

    override val screen: ZpfAnalyticScreen.LoadingScreen = ZpfAnalyticScreen.LoadingScreen()

    /**
     * Falls back to FP_2022 when the intent carries no slug, so a null programTypeSlug in
     * getLoadingActivityIntent takes the view model path.
     */
    override val currentSlug: SignupProgramType by lazy {
        getSignupProgramType() ?: SignupProgramType.FP_2022
    }

    companion object {
        /**
         * The extra keys written here must match the ones read by getAssessmentResult and
         * getSignupProgramType.
         */
        fun getLoadingActivityIntent(context: Context, result: AssessmentResult, programTypeSlug: String?) =
            Intent(context, ZpfLoadingActivity::class.java).apply {
                putExtra("keyResultExtra", result)
                putExtra("CURRENT_SLUG", programTypeSlug)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything below reads viewModelProvider.
        ProfileComponent.Module.getComponent(this).plus(ZpfProgramResultLoadingModule).inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityZpfAssessmentLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupLoadingText()
        // The listener is attached before playAnimation, so the end event that triggers navigation
        // cannot be missed.
        if (currentSlug == SignupProgramType.FOOD_2022_SWITCH || currentSlug == SignupProgramType.FOOD_2022_CURRENT) {
            setLottieAnimationListener()
            binding.zpfAssessmentLoadingAnimation.playAnimation()
        } else {
            viewModel = viewModel(modelClass = ZpfProgramResultLoadingViewModel::class.java, factory = viewModelProvider)
            viewModel.observableState.observe(this, { render(it) })
            postAssessmentResult()
        }
    }

    private fun getAssessmentResult(): AssessmentResult? {
        return intent?.extras?.getParcelable("keyResultExtra")
    }

    private fun getSignupProgramType(): SignupProgramType? {
        val slug = intent?.extras?.getString("CURRENT_SLUG")
        // The slug must be an exact SignupProgramType constant name, since valueOf throws
        // IllegalArgumentException for any other string.
        return slug?.let { SignupProgramType.valueOf(slug) }
    }

    private fun postAssessmentResult() {
        val result = getAssessmentResult()
        // Without a result there is nothing to load, so the screen navigates straight away instead
        // of dispatching Load.
        if(result != null) {
            viewModel.dispatch(Action.Load(result))
        } else {
            showProgramResults()
        }
    }

    private fun setupLoadingText() {
        // FOOD_2022_SWITCH hides the text; every other type shows it and moves accessibility focus
        // to it.
        when(currentSlug) {
            SignupProgramType.FOOD_2022_SWITCH -> {
                binding.zpfAssessmentLoadingText.visibility = View.GONE
            }
            else -> {
                `$InternalALPlugin`.setText(binding.zpfAssessmentLoadingText, R.string.zpf_onboarding_animation_loading_screen_text)
                binding.zpfAssessmentLoadingText.setDefaultAccessibilityFocus()
            }
        }
    }

    private fun setLottieAnimationListener() {
        // Only the end event acts; a cancelled animation does not navigate.
        binding.zpfAssessmentLoadingAnimation.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                showProgramResults()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) { }
        })
    }

    private fun showProgramResults() {
        // FOOD_2022_SWITCH opens the results screen, FOOD_2022_CURRENT sets RESULT_OK and opens
        // the education flow in TRANSITION mode, and all other types open it in ONBOARDING mode.
        when (currentSlug) {
            SignupProgramType.FOOD_2022_SWITCH -> {
                startActivity(
                    ZpfOnBoardingDisplayProgramResultsActivity
                        .makeIntent(this, SignupProgramType.FOOD_2022_SWITCH, false)
                )
                finish()
            }
            SignupProgramType.FOOD_2022_CURRENT -> {
                setResult(Activity.RESULT_OK)
                startActivity(
                    BaseEducationActivity.getEducationIntent(
                        this,
                        MaxPointsProgramInfoEducationActivity::class.java,
                        EducationFlowType.TRANSITION
                    )
                )
                finish()
            }
            else -> {
                startActivity(
                    BaseEducationActivity.getEducationIntent(
                        this,
                        MaxPointsProgramInfoEducationActivity::class.java,
                        EducationFlowType.ONBOARDING
                    )
                )
                finish()
            }
        }
    }

    private fun render(state: State) {
        // Idle changes nothing on screen.
        when(state) {
            is State.Loading -> renderShowLoadingAnimationState()
            is State.Error -> renderError()
            is State.Complete -> renderCompleteActivity()
            is State.Idle -> {}
        }
    }

    private fun renderShowLoadingAnimationState() {
        binding.zpfAssessmentLoadingAnimation.playAnimation()
    }

    private fun renderError() {
        // Dismissing the alert calls postAssessmentResult again, which dispatches a new Load, or
        // navigates at once if the intent has no result.
        alert(
            title = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.assessment_completion_error_title),
            message = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.assessment_completion_error_description),
            okButtonText = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.retry),
            onDismiss = { _, _ ->
                postAssessmentResult()
            }
        )
    }

    private fun renderCompleteActivity() {
        // The result is set before choosing a route, so it is RESULT_OK whether navigation happens
        // now or from the listener.
        setResult(Activity.RESULT_OK)
        // handle the case where the loading animation has not completed, but will be completed in the future
        if (binding.zpfAssessmentLoadingAnimation.frame.toFloat() == binding.zpfAssessmentLoadingAnimation.maxFrame) {
            showProgramResults()
        } else {
            // Only an animation that is still playing takes the listener route; an idle one would
            // never reach its end.
            if(binding.zpfAssessmentLoadingAnimation.isAnimating) {
                // The animation will finish in the future - add a listener to show the program results when it's complete
                setLottieAnimationListener()
            } else {
                showProgramResults()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The return value of this call is ignored; the view returned always comes from the
        // superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
