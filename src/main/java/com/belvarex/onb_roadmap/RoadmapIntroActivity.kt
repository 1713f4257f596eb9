package com.belvarex.onb_roadmap

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onb_roadmap.analytics.RoadmapAnalytics
import com.belvarex.tutorial.TutorialStepActivity

/**
 * The roadmap's introduction, the step of [com.belvarex.onb_roadmap.plugins.RoadmapIntroTutorialPlugin]
 * shown over the roadmap: its call to action opens the roadmap, its back button (result -10) closes
 * the roadmap too.
 */
class RoadmapIntroActivity : BaseActivity(), TutorialStepActivity {

    // Mirrors the value into the activity result; a null value is reported as RESULT_OK.
    override var result: Int? = null
        set(value) {
            field = value
            setResult(value ?: Activity.RESULT_OK)
        }

    private val analytics by lazy { RoadmapAnalytics.RoadmapIntroScreen(getAppComponent().analytics()) }

    val leftButtonClickListener: () -> Unit = {
        result = -10
        finish()
    }

    val roadmapCtaClickListener: () -> Unit = {
        analytics.initiateOnboardingRoadmapAction()
        result = Activity.RESULT_OK
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = RoadmapIntroActivityOnCreateLambda(this)
        setContent { content() }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }
}
