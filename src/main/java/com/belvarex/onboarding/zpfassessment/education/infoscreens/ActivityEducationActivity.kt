/*
 * Shows the activity info screen and, because it has no next intent, ends the education flow from
 * its own next button. The base class renders uiModel. A click then logs a "next" action, opens
 * the program results screen for currentSlug with false as the last argument, reports RESULT_OK
 * and finishes this activity.
 */
package com.belvarex.onboarding.zpfassessment.education.infoscreens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getBaseApplication
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalytics
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenType
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModel
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModelMapper

class ActivityEducationActivity : BaseInfoScreenActivity() {
    override val analytics: Analytics by lazy {
        getBaseApplication().appComponent.analytics()
    }

    override val screen: ZpfAnalyticScreen.Activity = ZpfAnalyticScreen.Activity()

    /**
     * Null routes the base class's next button to endEducationAndNavigateNext below instead of
     * navigateToNextScreen.
     */
    override val nextIntent: Intent? = null

    /**
     * Lazy, so flowType is read when onCreate first renders the model rather than when the
     * activity is constructed.
     */
    override val uiModel: InfoScreenUiModel by lazy {
        InfoScreenUiModelMapper.toModel(InfoScreenType.ACTIVITY, flowType)
    }

    override fun endEducationAndNavigateNext() {
        ZpfAnalytics.trackAction(this, "next")
        startActivity(ZpfOnBoardingDisplayProgramResultsActivity.makeIntent(this, currentSlug, false))
        // The result is set before finish so it is the one returned when this activity closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // Every activity here wraps its context with the Sydalio plugin so localized strings
        // resolve through it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * The plugin sees every view name first; its return value is ignored, and normal inflation
     * still produces the view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
