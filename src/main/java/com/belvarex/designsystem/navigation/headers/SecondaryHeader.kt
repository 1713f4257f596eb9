/*
 * Two composable overloads draw a secondary-style top header by delegating to Header. The list
 * overload turns its HeaderAction.Secondary items into a composable slot and forwards every other
 * argument to the slot overload. The slot overload picks colours from the header type, supplies an
 * optional back arrow as the leading action, and adds horizontal padding before passing the window
 * insets and scroll behaviour through unchanged.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.R
import com.belvarex.theme.spacing.Spacing8

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Here actions has no default, so a call that omits actions can only resolve to the list overload
 * below.
 */
@Composable
public fun SecondaryHeader(
    title: String,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    onBackPressed: () -> Unit = {},
    type: HeaderType.Secondary = HeaderType.Secondary.Default,
    actions: @Composable RowScope.() -> Unit,
    titleContentDescription: String? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The same type argument chooses both these colours and the back button's style through
    // buttonType, so the two always match.
    val colors = SecondaryHeaderDefaults.colors(type)
    Header(
        title = title,
        type = type,
        colors = colors,
        trailingActions = actions,
        leadingAction = {
            if (showBackButton) {
                // When showBackButton is false the leading slot still exists but draws nothing.
                // With the default onBackPressed the arrow is shown but a tap does nothing.
                IconButton(
                    onClick = { onBackPressed() },
                    icon = WWIcon.Tintable.arrowLeft,
                    type = buttonType(type),
                    contentDescription = stringResource(
                        R.string.accessibility_back_content_description,
                    ),
                )
            }
        },
        modifier = modifier
            .padding(horizontal = Spacing8.dimen),
        windowInsets = windowInsets,
        scrollBehavior = scrollBehavior,
        titleContentDescription = titleContentDescription,
    )
}

@Composable
public fun SecondaryHeader(
    title: String,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    onBackPressed: () -> Unit = {},
    type: HeaderType.Secondary = HeaderType.Secondary.Default,
    actions: ImmutableList<HeaderAction.Secondary> = persistentListOf(),
    titleContentDescription: String? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // Each list item is rendered inside the slot, in list order. An empty list gives an empty
    // trailing slot.
    SecondaryHeader(
        title = title,
        modifier = modifier,
        showBackButton = showBackButton,
        onBackPressed = onBackPressed,
        type = type,
        actions = {
            actions.forEach {
                // Each action gets a fresh Modifier rather than the header's modifier, so the
                // caller's modifier and the added padding are not applied again to every action.
                it.render(modifier = Modifier)
            }
        },
        titleContentDescription = titleContentDescription,
        windowInsets = windowInsets,
        scrollBehavior = scrollBehavior,
    )
}
