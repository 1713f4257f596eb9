/*
 * Routes the switch ZPF quiz deep link, matched by exact path ignoring case, to the ZPF switching
 * intro screen.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mobile.R
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroActivity

object SwitchZpfAssessmentDeepLinkPlugin: LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // Built once and used in both branches. When isBeforeMainActivity is true, a plain
        // main-activity intent precedes it, giving two entries; otherwise the array holds just
        // this one.
        val contextZPFActivityIntent = ZpfSwitchingIntroActivity.newIntent(context)
        return if (isBeforeMainActivity) {
            arrayOf(
                LoginPlugin.Route.DeepLink.getMainActivityIntent(context),
                contextZPFActivityIntent
            )
        } else {
            arrayOf(
                contextZPFActivityIntent
            )
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path != null &&
                input.path.equals(context.getString(R.string.deeplink_switch_zpf_quiz), true)
    }
}
