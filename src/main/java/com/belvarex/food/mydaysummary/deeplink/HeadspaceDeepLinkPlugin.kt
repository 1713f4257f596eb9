/*
 * Routes a deep link whose URI path matches the string resource R.string.url_nui_headspace (case
 * ignored) to the Headspace screen. shouldRoute picks the link, and getIntents then builds the
 * stack of intents with the main screen at the bottom.
 */
package com.belvarex.food.mydaysummary.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.builder.getMainIntent
import com.belvarex.food.headspace.ui.HeadspaceActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.tutorial.TutorialManager

class HeadspaceDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean = input.path?.equals(context.getString(R.string.url_nui_headspace), ignoreCase = true) ?: false

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val mainIntent = getMainIntent(context)

        // During the tutorial only the main screen is returned, and Headspace is not stacked on
        // top.
        if (TutorialManager.isInTutorial(context)) {
            return arrayOf(mainIntent)
        }

        return arrayOf(mainIntent, Intent().setClass(context, HeadspaceActivity::class.java))
    }
}
