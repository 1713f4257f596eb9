/*
 * Hosts the Compose MyFood screen inside WWTheme as a full-screen activity that slides up on entry
 * and slides down on back. Analytics and the screen name are exposed lazily through HasAnalytics.
 * The base context and view inflation are routed through `$InternalALPlugin`. Callers build or
 * start it through the companion, which sets the intent extras.
 */
package com.belvarex.food.myfood.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.food.FoodSingleton
import com.belvarex.food.myfood.presentation.ui.MyFoodScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme

class MemberItemsActivity : BaseActivity(), HasAnalytics {

    /**
     * Resolved from the app component on first access, not at construction.
     */
    override val analytics: Analytics by lazy {
        application.getAppComponent().analytics()
    }

    override val screenName: ScreenName by lazy {
        ScreenName(TrackingFlowAnalyticsConstants.MyFoods.SCREEN_NAME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new activity slides up while the one beneath stays in place.
        overridePendingTransition(R.anim.slide_up, R.anim.stay)

        FoodSingleton.getComponent(this).inject(this)

        setContent {
            WWTheme {
                // The Compose back action calls the activity's onBackPressed, so the slide-down
                // exit animation plays.
                MyFoodScreen(
                    onBackPressed = {
                        onBackPressed()
                    }
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so it pairs with the finishing transition: the revealed activity stays
        // and this one slides down.
        overridePendingTransition(R.anim.stay, R.anim.slide_down)
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each inflation call, and the default result is returned unchanged.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * The extra is always written, so it is false when the caller passes nothing.
         */
        fun getIntent(context: Context, goBackToConsolidatedTracking: Boolean = false): Intent =
            Intent(context, MemberItemsActivity::class.java)
                .putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)

        fun startWithCreatedByYou(context: Context) {
            // This always uses the default flag of false and adds created_by_you as true.
            val intent = getIntent(context).putExtra("created_by_you", true)
            context.startActivity(intent)
        }
    }
}
