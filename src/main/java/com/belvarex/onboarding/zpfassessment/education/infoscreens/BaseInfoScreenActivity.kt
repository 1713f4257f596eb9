/*
 * Renders one education info screen from a subclass-supplied InfoScreenUiModel and decides where
 * its next button leads. onCreate inflates the layout and sets it as content. Only then does it
 * call setupViews, which fills the title, subtitle, description, image and points tag from the
 * model. A click on next uses nextIntent when the subclass gives one; otherwise it calls
 * endEducationAndNavigateNext, which does nothing unless a subclass overrides it. The toolbar's
 * navigation icon goes back through onBackPressed.
 */
package com.belvarex.onboarding.zpfassessment.education.infoscreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.foundation_util.getFormattedStringForResWithHtmlTag
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityTransitionEducationBinding
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.common.makeColorfulTitle
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModel

abstract class BaseInfoScreenActivity : BaseEducationActivity() {
    /**
     * Read inside the click listener, so a lazy override is built on the first click. Null hands
     * the click to endEducationAndNavigateNext.
     */
    protected abstract val nextIntent: Intent?
    protected abstract val uiModel: InfoScreenUiModel

    /**
     * lateinit and set in onCreate, so any setup helper that runs before that assignment throws.
     */
    private lateinit var binding: ActivityTransitionEducationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransitionEducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow the binding assignment. In subclasses this is also where their lazy uiModel
        // is first built.
        setupViews(uiModel)
    }

    private fun setupViews(uiModel: InfoScreenUiModel) {
        binding.transitionEducationToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.transitionEducationNextButton.setOnClickListener {
            nextIntent?.let { navigateToNextScreen(it) } ?: endEducationAndNavigateNext()
        }

        with(uiModel) {
            setupTopTitles(this)
            binding.transitionEducationDescription.text = getFormattedStringForResWithHtmlTag(descriptionRes)
            setupImage(this)
            setupPointsTag(this)
        }
    }

    private fun setupTopTitles(uiModel: InfoScreenUiModel) {
        binding.transitionEducationTitle.makeColorfulTitle(this, uiModel.accentColor, uiModel.titleRes, uiModel.titleHighlightRes)
        // Marked as an accessibility heading so screen readers can jump to the title.
        ViewCompat.setAccessibilityHeading(binding.transitionEducationTitle, true)
        binding.transitionEducationTitle.setDefaultAccessibilityFocus()
        binding.transitionEducationSubtitle.text = getFormattedStringForResWithHtmlTag(uiModel.subtitleRes)
    }

    private fun setupImage(uiModel: InfoScreenUiModel) {
        binding.transitionEducationImage.setImageResource(uiModel.imageRes)
        // The description comes through the Sydalio plugin rather than getString, matching the
        // wrapped context.
        binding.transitionEducationImage.contentDescription =
                `$InternalALPlugin`.getStringNoDefaultValue(this, uiModel.imageDescriptionRes)
    }

    private fun setupPointsTag(uiModel: InfoScreenUiModel) {
        with(binding.transitionEducationPointsTag) {
            // The plan is the same for every info screen; only the coin type and the points text
            // come from the model.
            programPlan = ProgramPlan.MAX_POINTS_SIMPLE
            coinType = uiModel.tagCoinType
            text = uiModel.tagCoinPoints

            // A tag with a plus icon gets its own padding and coin style
            if (uiModel.shouldShowPlusIcon) {
                setLargeCoinPadding(resources.getDimension(R.dimen.non_activity_edutainment_large_coin_padding).toInt())
                shouldShowStrokedFillCoin(true)
                // Only this branch sets vegetableServings, to 1f; the outlined branch leaves the
                // view's existing value untouched.
                vegetableServings = 1f
            } else {
                setLargeCoinPadding(resources.getDimension(R.dimen.activity_edutainment_large_coin_padding).toInt())
                shouldShowThickerBorderOutlinedCoin(true)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * Called from the next button only when nextIntent is null. A subclass with a null nextIntent
     * must override this, or the button does nothing.
     */
    protected open fun endEducationAndNavigateNext() {
        // Do nothing
    }

    /**
     * Lets the plugin see each view name before normal inflation, which still supplies the
     * returned view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
