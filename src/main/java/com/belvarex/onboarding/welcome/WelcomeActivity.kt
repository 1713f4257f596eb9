/*
 * Shows a welcome screen whose call-to-action button is made to look pressed and released five
 * times by synthetic touch events while the activity is resumed. onResume schedules the press and
 * cancel runnables on a Handler, and onPause removes any that are still pending. getIntent builds
 * the launch intent through CtaActivity, greeting the user by first name; the button's callback
 * records that welcome was shown and starts the login route.
 */
package com.belvarex.onboarding.welcome

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.onboarding.R
import kotlinx.coroutines.launch

class WelcomeActivity : WelcomeActivity2() {

    /**
     * Created with the activity, so it posts to the main thread's looper, where the button view
     * can be touched.
     */
    private val ctaHandler = Handler()
    /**
     * Builds a touch event at the centre of the button and dispatches it to the button itself, so
     * the pressed state appears without a real finger.
     */
    private val onPressRunnable = Runnable {
        with(binding2.cta) {
            val time = SystemClock.uptimeMillis()
            dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, (width / 2).toFloat(), (height / 2).toFloat(), 0))
        }
    }

    /**
     * Sends ACTION_CANCEL instead of ACTION_UP, so the button leaves its pressed state without
     * registering a click.
     */
    private val onCancelPressRunnable = Runnable {
        with(binding2.cta) {
            val time = SystemClock.uptimeMillis()
            dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, (width / 2).toFloat(), (height / 2).toFloat(), 0))
        }
    }

    override fun onResume() {
        super.onResume()
        // Simulate a few press/release cycles on the call to action button
        for (i in 0 until 5) {
            // Press i fires at 1500 + 2500·i ms and its cancel 500 ms later: i = 0 gives 1500 and
            // 2000, and i = 4 gives 11500 and 12000.
            ctaHandler.postDelayed(onPressRunnable, 1500 + (2500 * i).toLong())
            ctaHandler.postDelayed(onCancelPressRunnable, 1500 + (2500 * i).toLong() + 500)
        }
    }

    override fun onPause() {
        super.onPause()
        ctaHandler.removeCallbacks(onPressRunnable)
        ctaHandler.removeCallbacks(onCancelPressRunnable)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("onb_welcomescreen")
    }

    companion object {
        fun getIntent(context: Context): Intent = CtaActivity.getIntent(context,
                R.drawable.ico_welcome,
                context.getString(R.string.welcome_title, context.appComponent.userManager().getUserBlocking()?.firstName),
                context.getText(R.string.welcome_message),
                R.string.welcome_cta,
                null,
                { _, ctx ->
                    ctx.appComponent.userPreferencesManager().putBoolean("APP_HAS_SHOWN_WELCOME", true)
                    // The lambda returns false after setting the welcome flag and starting the
                    // login route.
                    (ctx as LifecycleOwner).lifecycleScope.launch { LoginPlugin.Route.route(ctx) }
                    false
                },
                null,
                true,
                WelcomeActivity::class.java)
    }
}
