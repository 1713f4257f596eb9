/*
 * Draws a notification badge in the top-end corner of a bottom-nav tab, with the look chosen by
 * BadgeType: nothing, a numbered badge or a dot. Each visible case puts the design-system
 * NotificationBadge, centred, inside a round backdrop in the nav tab fill colour. The backdrop is
 * Spacing4 larger than the badge and is pushed outward from the corner. It also carries a spoken
 * description made of the tab name and a count label.
 */
package com.belvarex.mobile.main.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belvarex.designsystem.tagsbadges.NotificationBadge
import com.belvarex.designsystem.tagsbadges.NotificationType
import com.belvarex.designsystem.tagsbadges.DotNotificationSize
import com.belvarex.designsystem.tagsbadges.getNotificationLabel
import com.belvarex.designsystem.tagsbadges.NumberNotificationMinSize
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8

@Composable
fun BoxScope.BottomNavNotificationBadge(
    type: BadgeType?,
    tabName: String,
) {
    // The context is read here during composition because the semantics lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    when (type) {
        // A missing badge and BadgeType.None both draw nothing, so the tab gets no extra box and
        // no description.
        null, BadgeType.None -> Unit
        is BadgeType.Number -> {
            // The number badge sits farther out (Spacing16 right, Spacing8 up) than the dot,
            // matching its larger size.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = Spacing16.dimen, y = -Spacing8.dimen)
                    .background(color = WWTheme.systemTokens.fillNavTab.colorRef, shape = WWTheme.shapes.full.shape)
                    .size(NumberNotificationMinSize.dimen + Spacing4.dimen)
                    .semantics(mergeDescendants = false) {
                        // The label is built from the real count, so screen readers hear the tab
                        // name followed by that count's label.
                        this.contentDescription =
                            "$tabName, ${getNotificationLabel(label = null, notificationCount = type.number, context = context)}"
                    },
            ) {
                NotificationBadge(
                    type = NotificationType.Number(type.number),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        BadgeType.Small -> {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = Spacing8.dimen, y = -Spacing4.dimen)
                    .background(color = WWTheme.systemTokens.fillNavTab.colorRef, shape = WWTheme.shapes.full.shape)
                    .size(DotNotificationSize.dimen + Spacing4.dimen)
                    .semantics(mergeDescendants = false) {
                        // The dot has no number, so a count of 1 is passed to get a label.
                        this.contentDescription =
                            "$tabName, ${getNotificationLabel(label = null, notificationCount = 1, context = context)}"
                    },
            ) {
                NotificationBadge(
                    type = NotificationType.Dot,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}
