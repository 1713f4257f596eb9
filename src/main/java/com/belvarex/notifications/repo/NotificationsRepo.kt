/*
 * Defines the notification data source. It provides a nullable permission flag, a push opt-in flag
 * and an IBraze lookup for a Context. Its suspend calls read or toggle notification preferences
 * and return a preference list.
 */
package com.belvarex.notifications.repo

import android.content.Context
import com.braze.IBraze
import com.belvarex.notifications.api.service.model.NotificationPreference

interface NotificationsRepo {

    var hasNotificationPermission: Boolean?
    fun getBraze(
        context: Context
    ): IBraze
    suspend fun getPreferences(): List<NotificationPreference>
    suspend fun setPreferenceEnabled(id: Int, enabled: Boolean): List<NotificationPreference>
    suspend fun setAllPreferencesEnabled(enabled: Boolean): List<NotificationPreference>
    suspend fun setPreferenceListEnabled(idList: List<Int>, enabled: Boolean): List<NotificationPreference>
    val hasOptedInPush: Boolean
}
