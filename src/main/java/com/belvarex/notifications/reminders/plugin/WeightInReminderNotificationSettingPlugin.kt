/*
 * Provides the weigh-in reminder entry for the notification settings screen: invoke builds a
 * RemindersSettingsView and remembers it, so refresh can redraw the last view built.
 */
package com.belvarex.notifications.reminders.plugin

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.notifications.R
import com.belvarex.notifications.plugin.BaseNotificationPlugin
import com.belvarex.notifications.reminders.settings.ui.RemindersSettingsView

class WeightInReminderNotificationSettingPlugin(
    override val channelId: String = "WW_Weight_In_Reminder",
    @StringRes override val channelNameResId: Int = R.string.weight_in_reminder_notification_channel_name
) : BaseNotificationPlugin() {

    /**
     * Null until invoke runs, so refresh does nothing before then; each invoke replaces it.
     */
    private var view: RemindersSettingsView? = null

    override fun invoke(input: Context): View {
        return RemindersSettingsView(input).apply {
            view = this
        }
    }

    override fun shouldShow(context: Context, isMasterEnabled: Boolean): Boolean {
        // Hidden whenever the master switch is off, whatever the feature flag says.
        return isMasterEnabled && TrackerFeatures.WeighInReminderSetByMember.isEnabled()
    }

    override fun refresh() {
        view?.refresh()
    }
}
