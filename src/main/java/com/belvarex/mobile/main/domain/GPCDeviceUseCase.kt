/*
 * Stores the notification permission status in user preferences and keeps the notifications repo's
 * permission flag in line with the push opt-in. enablePushNotifications acts only once a status
 * has been stored.
 */
package com.belvarex.mobile.main.domain

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.mobile.main.presentation.model.NotificationPermissionStatus
import com.belvarex.notifications.repo.NotificationsRepo
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class GPCDeviceUseCase(
    private val notificationsRepo: NotificationsRepo,
    private val userPrefs: UserPreferencesManager
) {

    /**
     * Returns false while no status is stored, because the getter falls back to NOT_DETERMINED.
     */
    fun shouldUpdateGPC(): Boolean {
        return notificationStatus != NotificationPermissionStatus.NOT_DETERMINED
    }

    fun enablePushNotifications(): Completable {
        if (shouldUpdateGPC() && (notificationsRepo.hasNotificationPermission == null ||
            notificationsRepo.hasNotificationPermission != notificationsRepo.hasOptedInPush)
        ) {
            // The flag is set when this method is called, not when the Completable runs. For
            // example, if the flag is null and the opt-in is true, the flag becomes true now. A
            // repeat call then completes at once, even if the first Completable never ran.
            notificationsRepo.apply {
                this.hasNotificationPermission = hasOptedInPush
            }

            return rxCompletable {
                notificationsRepo.setAllPreferencesEnabled(notificationsRepo.hasOptedInPush)
            }
        }
        return Completable.complete()
    }

    var notificationStatus: NotificationPermissionStatus
        get() {
            // A missing key reads as NOT_DETERMINED, but a stored string that names no enum
            // constant makes valueOf throw IllegalArgumentException.
            return NotificationPermissionStatus.valueOf(
                userPrefs.getString(
                    NOTIFICATION_PERMISSION_STATUS_KEY,
                    "NOT_DETERMINED"
                ) ?: "NOT_DETERMINED"
            )
        }
        set(value) {
            userPrefs.putString(NOTIFICATION_PERMISSION_STATUS_KEY, value.name)
        }

    companion object {
        private const val NOTIFICATION_PERMISSION_STATUS_KEY = "notification_permission_status"
    }
}
