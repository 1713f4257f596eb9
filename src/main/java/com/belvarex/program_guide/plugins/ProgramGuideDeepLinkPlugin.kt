/*
 * Routes deep links whose path equals the program guide string resource to the program guide
 * screen. When the main activity has not started yet, its intent goes first in the array so the
 * guide sits above it.
 */
package com.belvarex.program_guide.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.program_guide.ProgramGuideActivity
import com.belvarex.program_guide.R

object ProgramGuideDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * A null path compares as false, so such links are not routed.
     */
    override fun shouldRoute(context: Context, input: Uri) = input.path?.equals(context.getString(R.string.deeplink_program_guide)) == true

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val programGuideIntent = ProgramGuideActivity.getIntent(context)

        return when (isBeforeMainActivity) {
            true -> {
                arrayOf(
                    DeepLink.getMainActivityIntent(context), programGuideIntent
                )
            }

            else -> {
                arrayOf(
                    programGuideIntent
                )
            }
        }
    }
}
