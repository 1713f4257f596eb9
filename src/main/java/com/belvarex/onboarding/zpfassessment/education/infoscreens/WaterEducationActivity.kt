/*
 * Shows the water info screen, built from InfoScreenType.WATER and flowType, and links its next
 * button to ActivityEducationActivity. With a non-null nextIntent, the base class passes that
 * intent to navigateToNextScreen. The chain continues to ActivityEducationActivity, whose null
 * intent runs its own finishing step.
 */
package com.belvarex.onboarding.zpfassessment.education.infoscreens

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getBaseApplication
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenType
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModel
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModelMapper

class WaterEducationActivity : BaseInfoScreenActivity() {
    override val analytics: Analytics by lazy {
        getBaseApplication().appComponent.analytics()
    }

    override val screen: ZpfAnalyticScreen.Water = ZpfAnalyticScreen.Water()

    override val uiModel: InfoScreenUiModel by lazy {
        InfoScreenUiModelMapper.toModel(InfoScreenType.WATER, flowType)
    }

    /**
     * Built lazily on the first click through getEducationIntent and aimed at
     * ActivityEducationActivity.
     */
    override val nextIntent: Intent by lazy {
        BaseEducationActivity.getEducationIntent(this, ActivityEducationActivity::class.java)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
