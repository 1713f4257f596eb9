/*
 * Draws one bottom navigation tab: an icon with an optional notification badge, above a one-line
 * label. The isSelected flag sets the animated icon and content color, the caption weight and
 * which icon is shown. These values reach the Icon and WWText children through composition locals
 * rather than parameters. A tap reports the tab item through onItemSelected, and the caller owns
 * isSelected, so the visuals change only when the caller recomposes with a new value.
 */
package com.belvarex.mobile.main.presentation

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mobile.R
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withSpacing
import com.belvarex.theme.typography.withWeight

@Composable
fun BottomNavTab(
    tabItem: TabItem,
    isSelected: Boolean,
    notificationBadge: BadgeType?,
    modifier: Modifier = Modifier,
    onItemSelected: (TabItem) -> Unit,
) {

    // The color animates between the two tokens whenever isSelected flips instead of jumping, and
    // the delegated value is read on each recomposition.
    val iconColor by animateNamedColorAsState(
        if (isSelected) WWTheme.systemTokens.iconBlueCornInverse
        else WWTheme.systemTokens.fillInactive
    )

    val textStyle = WWTextStyle.caption
        .withWeight(if (isSelected) FontWeight.Medium else FontWeight.Normal)
        .withSpacing(TextUnit(-0.5f, TextUnitType.Sp))

    // A selected tab with no selectedIcon falls back to the regular icon, while an unselected tab
    // always uses tabItem.icon.
    val icon = if (isSelected) tabItem.selectedIcon ?: tabItem.icon else tabItem.icon

    // The ripple is unbounded with an unspecified radius, so press feedback is not clipped to the
    // column, and it is tinted with the selected color.
    val selectableIndication: IndicationNodeFactory = ripple(
        bounded = false,
        radius = Dp.Unspecified,
        color = WWTheme.systemTokens.iconBlueCornInverse.colorRef
    )

    // The context is captured here during composition because the semantics lambda below is not a
    // composable scope and cannot read LocalContext.
    val context = LocalContext.current

    // Content and icon colors share the same animated value, and the caption style becomes the
    // default for the label text.
    CompositionLocalProvider(
        WWTheme.LocalContentColor provides iconColor,
        WWTheme.LocalIconColor provides iconColor,
        WWTheme.LocalTextStyle.provides(textStyle)
    ) {
        // The caller's modifier comes first, so the padding and selectable are applied after
        // anything the caller adds.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = Spacing4.dimen,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .padding(vertical = Spacing8.dimen)
                .selectable(
                    selected = isSelected,
                    interactionSource = null,
                    indication = selectableIndication,
                    role = Role.Tab
                ) {
                    // This runs on every tap, including a tap on the tab that is already selected.
                    onItemSelected(tabItem)
                }.semantics(mergeDescendants = false) {
                    // The accessibility click label is loaded from the select string resource.
                    this.onClick(
                        label = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.select),
                        action = null
                    )
                    // Marks the tab as a heading for accessibility navigation.
                    this.heading()
                },
        ) {
            // Only the icon overrides the TopStart alignment with Center, so the badge starts at
            // the top-left of the box.
            Box(contentAlignment = Alignment.TopStart) {
                Icon(
                    icon = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.Center)
                )
                BottomNavNotificationBadge(notificationBadge, tabItem.name)
            }
            // A long tab name is cut to one line and ends with an ellipsis.
            WWText(
                text = tabItem.name, overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
    }
}
