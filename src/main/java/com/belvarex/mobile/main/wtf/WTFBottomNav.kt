/*
 * Draws a bottom navigation bar with three or four ordinary tabs split around a raised circular
 * center button. WTFBottomNav checks the tab count and splits the tabs into a leading and a
 * trailing group. It lays them out in a weighted Row inside WTFBottomNavContainer, which paints a
 * shadow strip and a background whose shape depends on the selected screen. A tab or the center
 * button shows as selected when its screen id equals the selected tab's screen id. Taps are passed
 * unchanged to the caller's callbacks, so the caller owns the selection state.
 */
package com.belvarex.mobile.main.wtf

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.Icon
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.BottomNavTab
import com.belvarex.mole.appia.TabItem
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState
import com.belvarex.theme.noIndicationSelectable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.tutorial.showcase.target.tutorialTag

/**
 * Round center tab that darkens while pressed. Its press colour comes from the same interaction
 * source that the selectable modifier feeds, and its click reports the given item through
 * onCenterTabItemSelected.
 */
@Composable
private fun CenterTabButton(centerTabItem: TabItem, isSelected: Boolean, onCenterTabItemSelected: (TabItem) -> Unit) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    // The click lambda is remembered per item and callback, so the same instance is reused across
    // recompositions until either of them changes.
    val onClick = remember(centerTabItem, onCenterTabItemSelected) { { onCenterTabItemSelected(centerTabItem) } }
    Box(
        modifier =
            Modifier
                .width(CenterTabButtonDimens.cutoutSize)
                .noIndicationSelectable(
                    selected = isSelected,
                    interactionSource = interactionSource,
                    role = Role.Tab,
                    onClick = onClick,
                ).semantics(mergeDescendants = false) {
                    // Adds a localized label for the click action and marks the button as a
                    // heading. With mergeDescendants = false, the icon keeps its own content
                    // description.
                    onClick(label = context.getString(R.string.select), action = null)
                    heading()
                },
        contentAlignment = Alignment.TopStart,
    ) {
        // The fill colour switches to the active brand token while the interaction source reports
        // a press, and animateNamedColorAsState eases between the two colours.
        val isPressed by interactionSource.collectIsPressedAsState()
        val pressedColor = if (isPressed) WWTheme.systemTokens.fillBrandLightActive else WWTheme.systemTokens.fillBrandLight
        val color by animateNamedColorAsState(targetValue = pressedColor)
        val shape = WWTheme.shapes.full
        val contentColor = WWTheme.systemTokens.iconLight

        // The Surface is 4dp wider than the filled circle (2dp per side) and transparent, so its
        // elevation shadow frames the coloured disc drawn inside it.
        Surface(
            modifier =
                Modifier
                    .size(CenterTabButtonDimens.size + 4.dp)
                    .align(Alignment.Center)
                    .tutorialTag("globalTrackingTutorialTag"),
            shape = shape,
            color = NamedColor.Transparent,
            contentColor = contentColor,
            elevation = Elevation.Raised,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(CenterTabButtonDimens.size)
                        .align(Alignment.Center)
                        .background(color.colorRef, WWTheme.shapes.full.shape),
            ) {
                Icon(
                    icon = centerTabItem.icon,
                    contentDescription = centerTabItem.name,
                    modifier = Modifier
                        .size(CenterTabButtonDimens.iconSize)
                        .align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Public bar entry point. It requires 3 or 4 tabs, puts one or two of them left of the center
 * button and the next two to its right, and derives each item's selected state and badge from
 * screen ids.
 */
@Composable
fun WTFBottomNav(
    tabItems: List<TabMenuItem>,
    selectedTabItem: TabItem,
    centerTabItem: TabItem,
    notifications: Map<ScreenId, BadgeType>,
    onItemSelected: (TabItem) -> Unit,
    onCenterTabItemSelected: (TabItem) -> Unit,
) {
    // Any other count throws IllegalArgumentException during composition, because the
    // leading/trailing split below only covers these two sizes.
    require(tabItems.size in 3..4) { "WTFBottomNav must have 3 or 4 tab items. Received ${tabItems.size}." }

    // Tabs left of the center button; the remaining two always go to its right.
    val leadingTabs = remember(tabItems) { if (tabItems.size == 3) tabItems.take(1) else tabItems.take(2) }
    // Trailing tabs always hold two items after the leading ones. For 3 tabs, leading is [0] and
    // trailing is subList(1, 3). For 4 tabs, leading is [0, 1] and trailing is subList(2, 4). The
    // subList is a view backed by tabItems.
    val trailingTabs = remember(tabItems) { tabItems.subList(leadingTabs.size, leadingTabs.size + 2) }

    // The container only receives the selected screen id, which it uses to choose the background
    // shape.
    WTFBottomNavContainer(selectedScreenId = selectedTabItem.screenId) {
        Row(
            modifier = Modifier.fillMaxSize().selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A single leading tab gets weight 2, so the left side's total weight (2) matches the
            // right side's two weight-1 tabs. This keeps the fixed-width center button centred in
            // both layouts.
            leadingTabs.forEach { tabItem ->
                val weight = if (leadingTabs.size == 1) 2f else 1f
                val modifier =
                    Modifier
                        .weight(weight)
                        .height(dimensionResource(id = R.dimen.wtf_bottom_app_bar_height))
                        .align(Alignment.Bottom)
                // Badges are looked up by screen id, so a missing map entry passes null and no
                // badge is shown.
                BottomNavTab(
                    tabItem = tabItem.tabItem,
                    isSelected = selectedTabItem.screenId == tabItem.tabItem.screenId,
                    notificationBadge = notifications[tabItem.tabItem.screenId],
                    modifier = modifier,
                    onItemSelected = remember(onItemSelected) { { tab: TabItem -> onItemSelected(tab) } },
                )
            }

            // The center button has a fixed width and no weight, so the weighted tabs share
            // whatever width remains.
            CenterTabButton(
                centerTabItem = centerTabItem,
                isSelected = selectedTabItem.screenId == centerTabItem.screenId,
                onCenterTabItemSelected = remember(onCenterTabItemSelected) {
                    { item: TabItem ->
                        onCenterTabItemSelected(item)
                    }
                },
            )

            trailingTabs.forEach { tabItem ->
                val modifier =
                    Modifier
                        .weight(1f)
                        .height(dimensionResource(id = R.dimen.wtf_bottom_app_bar_height))
                        .align(Alignment.Bottom)
                BottomNavTab(
                    tabItem = tabItem.tabItem,
                    isSelected = selectedTabItem.screenId == tabItem.tabItem.screenId,
                    notificationBadge = notifications[tabItem.tabItem.screenId],
                    modifier = modifier,
                    onItemSelected = remember(onItemSelected) { { tab: TabItem -> onItemSelected(tab) } },
                )
            }
        }
    }
}

/**
 * Stacks three layers at the bottom of a clearance-height box: a shadow strip, a shaped background
 * of bar height, and the caller's content on top.
 */
@Composable
private fun WTFBottomNavContainer(
    selectedScreenId: ScreenId,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val shape =
        remember(selectedScreenId == ScreenId.clinic) {
            if (selectedScreenId == ScreenId.clinic) {
                RectangleShape
            } else {
                // Radii and bottom padding are converted from dp to pixels with the current
                // density before being handed to the custom shape.
                WTFBottomNavShape(
                    outerCornerRadiusPx = with(density) { Radius.Tiny.dimen.toPx() },
                    cutoutRadiusPx = with(density) { Radius.Large.dimen.toPx() },
                    innerCornerRadiusPx = with(density) { 36.dp.toPx() },
                    bottomPaddingPx = with(density) { 8.dp.toPx() },
                )
            }
        }
    // The outer box is as tall as the clearance dimension and aligns its children to the bottom,
    // so the layers below sit at its base.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.wtf_bottom_app_bar_clearance)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // A 76dp strip carries only the floating shadow, with small rounded top corners, behind
        // the coloured background.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .shadow(elevation = Elevation.Floating, shape = WWShape.RoundedCornerShape(Radius.Small, Radius.Small)),
        )
        // This empty box exists only to paint the nav fill colour clipped to the chosen shape.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.wtf_bottom_app_bar_height))
                    .background(WWTheme.systemTokens.fillNavTab.colorRef, shape),
        ) {}

        // Content is drawn last, so the tabs and center button render above both background
        // layers.
        content()
    }
}
