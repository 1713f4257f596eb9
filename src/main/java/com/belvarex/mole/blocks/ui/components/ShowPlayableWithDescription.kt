/*
 * Lays out the show-playable icon and an optional description in one row, centred vertically with
 * a Spacing8 gap between them.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The icon size comes from the Spacing20 token, so it follows the theme's spacing scale.
 */
private val SHOW_PLAYABLE_ICON_SIZE = Spacing20.dimen

@Composable
internal fun ShowPlayableWithDescription(
    showPlayable: BlockShowPlayable,
    modifier: Modifier = Modifier
) {
    // The context is read here in composition because the semantics lambda below is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShowPlayableIcon(
            showPlayable = showPlayable,
            modifier = Modifier.size(SHOW_PLAYABLE_ICON_SIZE)
        )
        // With no description only the icon is shown, so the row's spacing has nothing to
        // separate.
        showPlayable.description?.let { description ->
            WWText(
                text = description,
                modifier = Modifier.semantics {
                    // Accessibility services get the duration description from showPlayable on
                    // this text, instead of relying only on the visible single-line description.
                    contentDescription = showPlayable.durationContentDescription(context)
                },
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.labelLarge,
                maxLines = 1
            )
        }
    }
}
