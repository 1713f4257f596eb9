/*
 * Routes a deep link to the failed code verification screen when its path matches the
 * recovery-failed string resource. When the link arrives before the main activity, it also puts a
 * myDay main activity intent ahead of that screen.
 */
package com.belvarex.growth.accountrecovery.codeverificationfailed.ui.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.AccountRecoveryFailedCodeVerificationActivity

internal object AccountRecoveryFailedDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The match ignores case. A URI with no path is never routed.
        return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_recovery_failed), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intent = AccountRecoveryFailedCodeVerificationActivity.getIntent(context)
        // The order of the array matters: the main activity intent comes first and the failure
        // screen intent comes last.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context, ScreenId.myDay), intent)
        } else {
            arrayOf(intent)
        }
    }
}
