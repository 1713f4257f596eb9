package com.belvarex.glp1.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The GLP-1 onboarding, opened by Glp1PlanResultsPlugin (from onboarding) and as a tutorial step of
 * CombinedGlp1OnboardingPlugin; its content is Glp1OnboardingContent. Started from onboarding, its
 * end routes on to the app; otherwise it just closes.
 */
class Glp1OnboardingActivity : BaseActivity() {

    val isStartedFromOnboarding: Boolean
        get() = intent.getBooleanExtra(EXTRA_STARTED_FROM_ONBOARDING, false)

    companion object {
        private const val EXTRA_STARTED_FROM_ONBOARDING = "started_from_onboarding"

        fun getIntent(context: Context, isStartedFromOnboarding: Boolean): Intent =
            Intent(context, Glp1OnboardingActivity::class.java)
                .putExtra(EXTRA_STARTED_FROM_ONBOARDING, isStartedFromOnboarding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Glp1OnboardingContent(this) }
    }
}
