/*
 * Routes an incoming deep link to the global tracking screen. shouldRoute accepts a link only when
 * GlobalTrackingExperiment is enabled and the URI path equals the deeplink_global_tracking string
 * resource. getIntents then returns a one-element array holding the intent for
 * GlobalTrackingActivity.
 */
package com.belvarex.tracking.global.ui.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.tracking.global.ui.GlobalTrackingActivity
import com.belvarex.tracking.global.ui.R

/**
 * This is the implementation for the deeplink specifically
 */
object GlobalTrackingDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        if (GlobalTrackingExperiment.isEnabled(context)) {
            // A null path never equals the resource string, so links without a path are rejected
            // here.
            if (input.path == `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_global_tracking)) {
                return true
            }
        }
        return false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        // Both branches build the same single intent, so the result does not depend on
        // isBeforeMainActivity.
        return if (isBeforeMainActivity) {
            arrayOf(GlobalTrackingActivity.getIntent(context))
        } else {
            arrayOf(GlobalTrackingActivity.getIntent(context))
        }
    }
}
