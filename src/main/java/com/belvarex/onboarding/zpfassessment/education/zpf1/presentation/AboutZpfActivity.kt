/*
 * Shows the first education screen: it inflates the view binding, gives the headline a partly
 * colored title, sets a fixed plan on the coin view, and wires up accessibility and the back and
 * next buttons. Pressing next builds an education intent for YourNewZpfActivity and passes it to
 * navigateToNextScreen from BaseEducationActivity. Context wrapping and view creation go through
 * `$InternalALPlugin` before the framework handles them.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf1.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityAboutZpfBinding
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.common.makeColorfulTitle
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfActivity

class AboutZpfActivity : BaseEducationActivity() {

    private lateinit var binding: ActivityAboutZpfBinding

    /**
     * Resolved from the application component the first time it is read, not when the activity is
     * built.
     */
    override val analytics: Analytics by lazy {
        baseApplication.appComponent.analytics()
    }
    override val screen = ZpfAnalyticScreen.AboutZpfList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupViews runs, because every setup step reads this
        // lateinit field and would throw UninitializedPropertyAccessException otherwise.
        binding = ActivityAboutZpfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.newUserZpf1Headline.makeColorfulTitle(
            this,
            R.color.ww410,
            R.string.zpf1_new_member_education_title,
            R.string.zpf1_new_member_education_title_colored
        )
        // A constant plan is used here, so the coin looks the same whatever plan the user has.
        binding.coin.programPlan = ProgramPlan.MAX_POINTS_SIMPLE
        setUpAccessibility()
        setUpBackButton()
        setUpNextButton()
    }

    private fun setUpAccessibility() {
        // The headline is marked as a heading and then handed to setDefaultAccessibilityFocus.
        ViewCompat.setAccessibilityHeading(binding.newUserZpf1Headline, true)
        binding.newUserZpf1Headline.setDefaultAccessibilityFocus()
    }

    private fun setUpNextButton() {
        binding.btnNext.setOnClickListener {
            navigateToNextScreen(getEducationIntent(this, YourNewZpfActivity::class.java))
        }
    }

    private fun setUpBackButton() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The base context is wrapped by the Sydalio plugin so its string lookups apply to this
     * screen.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each view name that is inflated, but its result is discarded, so the
        // view is always created by super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
