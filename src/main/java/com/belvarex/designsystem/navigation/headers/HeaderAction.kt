package com.belvarex.designsystem.navigation.headers

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.belvarex.designsystem.tagsbadges.getNotificationLabel

/**
 * This local composition can be used to force the type of header and settings of the header on a
 * sub tree. If not set it will be inherited from it's parent composition.
 */
val LocalHeaderType = staticCompositionLocalOf<HeaderType> { HeaderType.Primary.Dark }

/**
 * A null count yields the bare label. Otherwise the result reads "label, count notificationLabel",
 * for example "Inbox, 3 …".
 */
private fun createContentDescription(
    notificationCount: Int?,
    notificationLabel: String,
    label: String,
    context: Context
) = if (notificationCount != null) {
    "$label, $notificationCount ${
        getNotificationLabel(
            notificationCount = notificationCount,
            notificationLabel = notificationLabel,
            context = context
        )
    }"
} else label

/**
 * Passes a count of 0 and leaves the number out of the text, so it announces that notifications
 * exist without saying how many.
 */
private fun createContentDescription(
    hasNotifications: Boolean,
    notificationLabel: String,
    label: String,
    context: Context
) = if (hasNotifications) {
    "$label, ${getNotificationLabel(notificationCount = 0, notificationLabel = notificationLabel, context = context)}"
} else label
