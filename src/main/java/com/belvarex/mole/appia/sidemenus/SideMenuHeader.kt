/*
 * Draws the side menu's top bar, with a close action on the leading side and a notifications
 * action that can show a count. The bar follows the scroll position of the menu list passed in.
 * Once the first list item has scrolled out of view, it shows the username as its title and
 * animates in a divider beneath itself.
 */
package com.belvarex.mole.appia.sidemenus

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.mole.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing40
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun SideMenuHeader(
    username: String,
    notificationCount: Int?,
    onCloseClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    scrollState: LazyListState
) {
    // derivedStateOf gives a value that changes only when the index changes. This header therefore
    // recomposes when the list crosses an item boundary, not on every scroll pixel.
    val firstVisibleItemIndex by remember { derivedStateOf { scrollState.firstVisibleItemIndex } }
    // It is rebuilt only when the username changes. It serves as the title's content description
    // even while the visible title is empty.
    val usernameDescription = remember(username) { createUsernameDescription(username) }
    // Index 0 means the top item is still at least partly visible. Any higher index counts as
    // scrolled.
    val isScrolled = firstVisibleItemIndex != 0
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TertiaryHeader(
            // The username is only shown in the header once the list has scrolled past its first item
            title = if (isScrolled) username else "",
            actions = persistentListOf(
                HeaderAction.Icon(
                    icon = WWIcon.Tintable.notification,
                    label = stringResource(R.string.nav_drawer_notifications),
                    onClick = onNotificationsClick,
                    notificationCount = notificationCount
                )
            ),
            leadingAction = HeaderAction.Icon(
                icon = WWIcon.Tintable.close,
                label = stringResource(R.string.accessibility_close),
                onClick = onCloseClick
            ),
            windowInsets = WindowInsets(top = Spacing40.dimen),
            titleContentDescription = usernameDescription
        )
        AnimatedVisibility(isScrolled) {
            HorizontalDivider(color = WWTheme.systemTokens.border.colorRef)
        }
    }
}
