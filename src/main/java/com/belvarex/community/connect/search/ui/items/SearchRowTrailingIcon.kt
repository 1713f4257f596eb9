/*
 * Draws a chevron-right icon at 32-spacing size, tinted with the inverse grey icon token and given
 * no content description.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing32

@Composable
fun SearchRowTrailingIcon() {
    Icon(
        icon = WWIcon.Tintable.chevronRight,
        contentDescription = null,
        modifier = Modifier
            .size(Spacing32.dimen),
        tint = WWTheme.systemTokens.iconGreyInverse
    )
}
