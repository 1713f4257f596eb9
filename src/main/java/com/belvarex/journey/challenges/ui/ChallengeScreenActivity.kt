/*
 * ChallengeScreenActivity hosts the challenges screen in Compose, under a secondary header whose
 * back button finishes the activity. The content is nested inside WWTheme and then MyJourneyTheme.
 * The base context and view inflation are routed through $InternalALPlugin, and analytics come
 * lazily from the application component. Other screens open it through getIntent.
 */
package com.belvarex.journey.challenges.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.journey.R
import com.belvarex.journey.theme.MyJourneyTheme
import com.belvarex.theme.WWTheme

class ChallengeScreenActivity : BaseActivity(), HasAnalytics {

    /**
     * This is lazy so the application component is looked up on first use, not while the activity
     * is being constructed.
     */
    override val analytics: Analytics by lazy {
        application.getAppComponent().analytics()
    }

    override val screenName: ScreenName = ScreenName.invoke(SCREEN_NAME)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WWTheme {
                MyJourneyTheme {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is resolved through $InternalALPlugin.getStringCompose with
                        // the badges_challenges resource.
                        SecondaryHeader(
                            title = `$InternalALPlugin`.getStringCompose(R.string.badges_challenges),
                            showBackButton = true,
                            onBackPressed = { finish() },
                            type = HeaderType.Secondary.Page
                        )
                        // The activity itself is passed in as the screen's argument.
                        ChallengesScreen(this@ChallengeScreenActivity)
                    }
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context is wrapped before being handed to super, so the activity's base
        // context is the wrapped one.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is given the same arguments first and its return value is ignored, so the
        // returned view always comes from super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private const val SCREEN_NAME = "challenges"

        /**
         * This builds an explicit Intent with no extras for starting this activity.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, ChallengeScreenActivity::class.java)
        }
    }
}
