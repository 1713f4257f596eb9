/*
 * Routes deep links to the GLP confirmation screen, optionally placing the main activity ahead of
 * it.
 */
package com.belvarex.glp1.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.glp1.R
import com.belvarex.glp1.settings.GlpConfirmationActivity

object GlpConfirmationPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Prefix match ignoring case, so longer paths under the switch path also route, and a null
        // path gives false.
        return input.path?.startsWith(context.getString(R.string.deeplink_glp1_switch), ignoreCase = true) == true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val glpConfirmationIntent = GlpConfirmationActivity.newIntent(context)

        // The main activity intent comes first only when routing happens before it has started.
        return if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context), glpConfirmationIntent)
        else arrayOf(glpConfirmationIntent)
    }

}
