/*
 * Opens a coach chat for deep links that match either of two live coaching paths, comparing them
 * ignoring case.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.crm.chat.model.ChatType
import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.mobile.R

object CRMDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    /**
     * A null path never equals either resource string, so it returns false without a separate
     * check.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return context.getString(R.string.deeplink_live_coaching_compat).equals(
            input.path,
            ignoreCase = true
        ) ||
                context.getString(R.string.deeplink_live_coaching).equals(
                    input.path,
                    ignoreCase = true
                )
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val intent = NewChatActivity.getIntent(context, chatType = ChatType.COACH)
        // Before the main activity exists, a main activity intent opened on myDay comes first and
        // the chat intent second. Otherwise only the chat intent is returned.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context, ScreenId.myDay), intent)
        } else {
            arrayOf(intent)
        }
    }
}
