/*
 * Routes a deep link whose path matches a configured string to the weigh-in reminder screen.
 * shouldRoute decides by path alone, and getIntents then builds that screen's intent with a
 * greeting header, a description and a preference key.
 */
package com.belvarex.notifications.reminders.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.notifications.R
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.ui.NotificationReminderActivity

object WeightReminderSetupDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Compares ignoring case, and a Uri with no path never routes.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_weight_reminder_setup
            ),
            ignoreCase = true
        ) ?: false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val notificationType = NotificationReminderType.WEIGH_IN_REMINDER
        // The current user's first name, or null when no user is returned, fills the header's
        // format argument.
        val title = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            R.string.weight_reminder_main_header,
            context.getAppComponent().userManager().getUserBlocking()?.firstName
        )

        val description = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            R.string.weight_reminder_description
        )
        val weightInReminderIntent = NotificationReminderActivity.getIntent(
            origin = context,
            notificationType = notificationType,
            mainHeader = title,
            description = description,
            prefKey = "weigh_in_day_notification_reminder_pref_key"
        )

        // Before the main activity exists, it goes first in the array so that it sits beneath the
        // reminder screen in the back stack.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), weightInReminderIntent)
        } else {
            arrayOf(weightInReminderIntent)
        }
    }
}
