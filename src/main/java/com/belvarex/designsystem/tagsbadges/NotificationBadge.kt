package com.belvarex.designsystem.tagsbadges

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The size of the notification dot
 */
val DotNotificationSize: Spacing8 = Spacing8

/**
 * The minimum size of the number notification container, if the view needs to be larger due to the content size it can grow
 */
val NumberNotificationMinSize: Spacing16 = Spacing16

/**
 * The dot notification
 *
 * @param modifier The modifier to be applied to the dot
 */
@Composable
private fun DotNotification(modifier: Modifier) {
    // The empty Box draws the dot only through its background and fixed size. clearAndSetSemantics
    // hides it from accessibility, so the parent is expected to supply a label, for example from
    // getNotificationLabel.
    Box(
        modifier = modifier
            .background(
                color = WWTheme.systemTokens.fillNotification.colorRef,
                shape = WWTheme.shapes.full.shape
            )
            .size(DotNotificationSize.dimen)
            .clearAndSetSemantics {},
        contentAlignment = Alignment.TopStart
    ) {
        // This Composable is only used to show a notification dot it does not have any content.
    }
}

/**
 * The number notification
 *
 * @param value The notification display value
 * @param modifier The modifier to be applied to the number container
 */
@Composable
private fun NumberNotification(value: String, modifier: Modifier) {
    // defaultMinSize keeps a single digit at a 16 by 16 circle but lets longer values widen it.
    // The full shape then turns the wider box into a pill.
    Box(
        modifier = modifier
            .background(
                color = WWTheme.systemTokens.fillNotification.colorRef,
                shape = WWTheme.shapes.full.shape
            )
            .defaultMinSize(minWidth = NumberNotificationMinSize.dimen, minHeight = NumberNotificationMinSize.dimen)
            .clearAndSetSemantics {},
        contentAlignment = Alignment.Center
    ) {
        // The horizontal padding keeps multi-digit text off the rounded edges once the box grows
        // past its minimum width.
        WWText(
            text = value,
            modifier = Modifier.padding(horizontal = Spacing4.dimen),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.labelSmall
        )
    }
}

/**
 * The notification badge which are meant to be used over other components and display notifications.
 * The style is one of two types:
 * **Dot** : just shows a point
 * **Number** : shows a notification value
 *
 * The parent application is in charge of defining if the notification view should be shown or not and handle the logic for the view size and position.
 * For example if the view needs to be positioned 50% outside a view, this should be handle by the parent view.
 *
 * @param type The [NotificationType] type and optional text
 * @param modifier The modifier to be applied to the badge
 */
@Composable
fun NotificationBadge(
    type: NotificationType,
    modifier: Modifier = Modifier
) {
    // Only Dot and Number draw anything. Any other NotificationType falls through to an empty
    // branch, so it takes no space and has no semantics.
    when (type) {
        is NotificationType.Dot -> DotNotification(modifier = modifier)

        is NotificationType.Number -> NumberNotification(value = type.displayValue(), modifier = modifier)

        else -> { /* Composable which contains no badges. */ }
    }
}

/**
 * Returns the given label, or a localized description of the notification count when no label is given.
 */
fun getNotificationLabel(label: String?, notificationCount: Int, context: Context): String =
        label ?: context.getString(
            R.string.accessibility_new_notifications,
            context.resources.getQuantityString(
                    R.plurals.accessibility_notifications,
                    notificationCount
            )
        )
