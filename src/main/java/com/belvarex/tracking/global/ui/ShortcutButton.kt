/*
 * Draws one tracking shortcut: a square tappable tile showing the icon for a pillar type, with a
 * label underneath. A small check badge is added to the tile when the status is TRACKED.
 * ShortcutButton turns the type into an icon, a description and a title through the private
 * mapping functions at the end. It passes the styled tile content into ShortcutButtonBox, which
 * fixes the tile's size. The mapped resources are remembered per type, so they are worked out
 * again only when the type changes.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing72
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.TrackingStatus

@Composable
fun ShortcutButton(
    type: TrackingPillar.Type,
    status: TrackingStatus,
    onClick: () -> Unit,
) {
    // Each mapping is keyed on type alone. A new status recomposes the button but does not redo
    // these lookups.
    val icon = remember(type) { type.shortcutIcon() }
    val contentDescription = remember(type) { type.shortcutDescription() }
    val titleRes = remember(type) { type.shortcutTitle() }
    // This is resolved here because stringResource must be called from a composable, and the
    // semantics lambda below is not one.
    val trackedText = stringResource(R.string.global_tracking_tracked_today)
    Column(
        modifier = Modifier.padding(Spacing4.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This background and click handler are appended after the box's size and bottom padding.
        // So the grey area and the tap target are the Spacing72 square minus Spacing4 at its
        // bottom, which leaves a gap above the label.
        ShortcutButtonBox(
            modifier = Modifier
                .background(
                    color = WWTheme.systemTokens.bgGrey.colorRef,
                    shape = WWShape.RoundedCornerShape(Radius.Medium).shape
                )
                .noIndicationClickable(
                    role = Role.Button,
                    onClick = { onClick() }
                )
        ) {
            Icon(
                icon = icon,
                tint = WWTheme.systemTokens.iconBlueCornInverse,
                contentDescription = stringResource(contentDescription)
            )
            // Check-mark badge in the top end corner once the pillar is tracked
            if (status == TrackingStatus.TRACKED) {
                // The badge is aligned to TopEnd and then offset by Spacing4 right and Spacing4 up
                // (negative y). It therefore overhangs the tile's corner instead of sitting inside
                // it. Radius.Full on an 18dp box makes it a circle.
                Box(
                    modifier = Modifier
                        .offset(
                            x = Spacing4.dimen,
                            y = -Spacing4.dimen
                        )
                        .background(
                            color = WWTheme.systemTokens.fillBrandLight.colorRef,
                            shape = WWShape.RoundedCornerShape(Radius.Full).shape
                        )
                        .size(18.dp)
                        .align(Alignment.TopEnd)
                        .semantics {
                            // Screen readers hear the tracked-today text on the badge. The check
                            // icon inside passes a null description, so it is not announced a
                            // second time.
                            this.contentDescription = trackedText
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        modifier = Modifier.align(Alignment.Center),
                        icon = WWIcon.Tintable.checkMini,
                        tint = WWTheme.systemTokens.iconLight,
                        contentDescription = null
                    )
                }
            }
        }
        // The title sits below the tile in the Column, outside the clickable modifier, so tapping
        // the label does nothing.
        WWText(
            text = stringResource(titleRes),
            color = WWTheme.systemTokens.textBlueCornInverse,
            textStyle = WWTextStyle.labelMedium
        )
    }
}

@Composable
fun ShortcutButtonBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's modifier is chained with then after size and padding. Its effects, such as
    // background or click handling, apply inside that fixed area and cannot resize the box.
    Box(
        modifier = Modifier
            .size(Spacing72.dimen)
            .padding(bottom = Spacing4.dimen)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Each mapper uses when as an expression over the enum with no else branch. A new
 * TrackingPillar.Type value therefore fails to compile until all three mappers handle it.
 */
private fun TrackingPillar.Type.shortcutTitle(): Int {
    return when (this) {
        TrackingPillar.Type.ACTIVITY -> R.string.global_tracking_shortcut_activity
        TrackingPillar.Type.FOOD -> R.string.global_tracking_shortcut_food
        TrackingPillar.Type.WATER -> R.string.global_tracking_shortcut_water
        TrackingPillar.Type.WEIGHT -> R.string.global_tracking_shortcut_weight
        TrackingPillar.Type.GLUCOSE -> R.string.global_tracking_shortcut_glucose
    }
}

private fun TrackingPillar.Type.shortcutDescription(): Int {
    return when (this) {
        TrackingPillar.Type.ACTIVITY -> R.string.global_tracking_shortcut_activity_content_description
        TrackingPillar.Type.FOOD -> R.string.global_tracking_shortcut_food_content_description
        TrackingPillar.Type.WATER -> R.string.global_tracking_shortcut_water_content_description
        TrackingPillar.Type.WEIGHT -> R.string.global_tracking_shortcut_weight_content_description
        TrackingPillar.Type.GLUCOSE -> R.string.global_tracking_shortcut_glucose_content_description
    }
}

private fun TrackingPillar.Type.shortcutIcon(): WWIcon.Tintable {
    return when (this) {
        TrackingPillar.Type.ACTIVITY -> WWIcon.Tintable.activity
        TrackingPillar.Type.FOOD -> WWIcon.Tintable.food
        TrackingPillar.Type.WATER -> WWIcon.Tintable.water
        TrackingPillar.Type.WEIGHT -> WWIcon.Tintable.weightScale
        TrackingPillar.Type.GLUCOSE -> WWIcon.Tintable.glucose
    }
}
