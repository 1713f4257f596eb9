/*
 * Routes a deep link whose URI path matches the macros deep-link string resource, ignoring case,
 * to the main activity opened on the myDay screen. getIntents returns that single intent whether
 * or not isBeforeMainActivity is set.
 */
package com.belvarex.myday.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.myday.R
import com.belvarex.program.experiments.AddingMacrosV2Experiment

object MacrosDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean =
            input.path != null && input.path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_macros), true)

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intent = getMainActivityIntent(context, ScreenId.myDay)
        // The OPEN_MACROS_CONFIG extra is added only while
        // AddingMacrosV2Experiment.isShowingMacros() is true; otherwise myDay opens without it.
        if (AddingMacrosV2Experiment.isShowingMacros())
            intent.putExtra("OPEN_MACROS_CONFIG", true)
        return arrayOf(intent)
    }

}
