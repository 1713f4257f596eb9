/*
 * Keeps the user's notification settings: a locally stored permission flag, the system's
 * notifications-enabled state, and server-side preferences read and written through the
 * notifications service on the IO dispatcher. Each server call is keyed by the current user's
 * uuid, and each returns the preference list the service sends back, or an empty list when that
 * list is null.
 */
package com.belvarex.notifications.repo

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.braze.Braze
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.notifications.api.service.NotificationRequest
import com.belvarex.notifications.api.service.NotificationsOptInAll
import com.belvarex.notifications.api.service.NotificationsService
import com.belvarex.notifications.api.service.model.NotificationPreference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationsRepoImpl(
    private val userPrefs: UserPreferencesManager,
    private val userManager: UserManager,
    private val notificationManager: NotificationManagerCompat,
    internal val service: NotificationsService
) : NotificationsRepo {

    /**
     * Has three states: null until a value has been stored, then the stored boolean. Assigning
     * null stores false, so the key exists afterwards and the getter no longer returns null.
     */
    override var hasNotificationPermission: Boolean?
        get() =
            if (userPrefs.contains(KEY_HAS_NOTIFICATION_PERMISSION)) {
                userPrefs.getBoolean(KEY_HAS_NOTIFICATION_PERMISSION, false)
            } else {
                null
            }
        set(value) = userPrefs.putBoolean(KEY_HAS_NOTIFICATION_PERMISSION, value ?: false)

    /**
     * Reads the system setting on each access, separate from the stored flag above.
     */
    override val hasOptedInPush: Boolean
        get() = notificationManager.areNotificationsEnabled()

    override suspend fun getPreferences(): List<NotificationPreference> =
        withContext(Dispatchers.IO) {
            service.getNotificationPreferences(getUuid()).preferences ?: listOf()
        }

    override suspend fun setAllPreferencesEnabled(enabled: Boolean): List<NotificationPreference> =
        withContext(Dispatchers.IO) {
            service.optInAllNotifications(
                optInAll = NotificationsOptInAll(enabled = enabled),
                uuid = getUuid()
            ).preferences ?: listOf()
        }

    override suspend fun setPreferenceEnabled(id: Int, enabled: Boolean): List<NotificationPreference> =
        withContext(Dispatchers.IO) {
            val preferences = listOf(NotificationPreference(id, enabled))
            // Sends a one-entry patch. setPreferenceListEnabled sends one entry per id with the
            // same flag, so an empty idList sends an empty list.
            service.updateNotificationPreferencesPatch(
                request = NotificationRequest(preferences),
                uuid = getUuid()
            ).preferences ?: listOf()
        }

    override suspend fun setPreferenceListEnabled(idList: List<Int>, enabled: Boolean): List<NotificationPreference> =
        withContext(Dispatchers.IO) {
            service.updateNotificationPreferencesPatch(
                request = NotificationRequest(
                    preferences = idList.map {
                        NotificationPreference(it, enabled)
                    }
                ),
                uuid = getUuid()
            ).preferences ?: listOf()
        }

    override fun getBraze(context: Context): Braze =
        Braze.getInstance(context)

    /**
     * Blocks the calling thread while the user is fetched; the suspend callers run it inside the
     * IO context.
     */
    private fun getUuid() = userManager.getUserBlocking()?.uuid.toString()

    private companion object {
        // Preference key under which hasNotificationPermission is stored.
        const val KEY_HAS_NOTIFICATION_PERMISSION = "user_opted_in_push"
    }
}
