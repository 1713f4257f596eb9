/*
 * Builds the top app bar that a collapsing-toolbar screen places in its toolbar slot: a white
 * title plus a back button, with a theme background and zero elevation so it sits flat. The back
 * dispatcher is read once when the lambda composes; if no dispatcher owner is provided, the safe
 * calls make a tap do nothing.
 */
package com.belvarex.community.groups.entry.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.theme.WWTheme
import me.onebone.toolbar.CollapsingToolbarScope

/**
 * The toolbar is stored as a lambda value on a single object, so callers pass the same instance
 * rather than building a new one.
 */
internal object AllUserGroupsScreenComposables {

    // Collapsing toolbar content: "Groups" title with a back button that pops the back stack.
    val contentToolbar: (@Composable CollapsingToolbarScope.() -> Unit) = {
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        TopAppBar(
            title = {
                BodyText4(
                    text = stringResource(R.string.groups),
                    color = Color.White
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        backDispatcher?.onBackPressed()
                    }
                ) {
                    // A fixed 30dp size replaces the icon's default size, and the tint comes from
                    // the theme's semantic colors, while the title text uses hard-coded white.
                    Icon(
                        painter = painterResource(LegacyWWIcon.OneColor.arrowLeft.iconRes),
                        contentDescription = stringResource(R.string.back_button_cd),
                        modifier = Modifier.size(30.dp),
                        tint = WWTheme.semanticColors.backIconColor
                    )
                }
            },
            backgroundColor = WWTheme.semanticColors.toolbarBackground,
            elevation = 0.dp
        )
    }
}
