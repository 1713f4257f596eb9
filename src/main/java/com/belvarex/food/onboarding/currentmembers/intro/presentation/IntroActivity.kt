/*
 * Hosts the current-members intro layout behind a translucent status bar so content draws under
 * it, and reports no page name to analytics tracking.
 */
package com.belvarex.food.onboarding.currentmembers.intro.presentation

import android.os.Bundle

import com.belvarex.food.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity

class IntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatusBar(window)
        setContentView(R.layout.activity_current_members_intro)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {/*There is no PageName for this*/
    }
}
