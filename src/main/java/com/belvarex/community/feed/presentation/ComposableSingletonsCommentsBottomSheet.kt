/*
 * Keeps shared composable lambdas for the comments bottom sheet in one object. The first shows a
 * localized add-comment hint in the theme's placeholder colour and bodyLarge style, and the second
 * draws nothing.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

@Suppress("PropertyName", "ObjectPropertyName")
object ComposableSingletonsCommentsBottomSheet {
    // Placeholder text of the comment input field.
    internal val `lambda-1`: @Composable () -> Unit = {
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.connect_add_comment_hint),
            color = WWTheme.systemTokens.textPlaceholder,
            style = WWTextStyle.bodyLarge
        )
    }

    /**
     * Draws no UI, for a composable slot that must be filled with nothing.
     */
    internal val `lambda-2`: @Composable () -> Unit = {}
}
