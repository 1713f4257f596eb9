/*
 * Two composables pin a notification badge to the top-end corner of the enclosing Box and shift it
 * partly outside that corner. PrimaryNotification takes the current header type from
 * LocalHeaderType and uses its background colour to draw a ring around a dot badge. Notification
 * instead shows a numeric badge with a larger offset and no ring. Both are extensions on BoxScope,
 * so they can only be called inside a Box's content.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.tagsbadges.NotificationBadge
import com.belvarex.designsystem.tagsbadges.NotificationType
import com.belvarex.designsystem.tagsbadges.DotNotificationSize
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4

/**
 * Offset for the numeric badge, in both x and y.
 */
private val notificationOffset = Spacing4.dimen
/**
 * Smaller offset for the dot badge.
 */
private val primaryNotificationOffset = 2.dp

@Composable
internal fun BoxScope.PrimaryNotification() {
    // The cast throws if the provided header type is not Primary, so this must run under a Primary
    // header.
    val headerType = LocalHeaderType.current as HeaderType.Primary
    val colors = PrimaryHeaderDefaults.colors(headerType)
    // A positive x offset and negative y offset move the badge right and up, past the corner. The
    // circle is the dot size plus the border width, so a ring of half that width on each side
    // shows the header background around the dot.
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .offset(primaryNotificationOffset, -primaryNotificationOffset)
            .background(
                color = colors.background.colorRef,
                shape = WWTheme.shapes.full.shape,
            )
            .size(DotNotificationSize.dimen + PrimaryHeaderDefaults.notificationBorderWidth),
        contentAlignment = Alignment.TopStart,
    ) {
        // Centred in the ring so the extra size spreads evenly on all sides.
        NotificationBadge(
            type = NotificationType.Dot,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("notificationBadge"),
        )
    }
}

@Composable
internal fun BoxScope.Notification(notificationCount: Int) {
    // The test tag sits on the wrapper Box here, but on the badge itself in PrimaryNotification.
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .offset(notificationOffset, -notificationOffset)
            .testTag("notificationBadge"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The count is passed on unchanged, with no clamping or hiding at zero.
        NotificationBadge(
            type = NotificationType.Number(notificationCount),
        )
    }
}
