/*
 * Provides a shared plus icon lambda, sized to Spacing20 and tinted with the theme's white border
 * token. Its content description is null, so accessibility services treat it as decorative.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing20

internal val addIconContent: @Composable () -> Unit =
    {
        Icon(
            icon = WWIcon.Tintable.addPlus,
            contentDescription = null,
            modifier = Modifier.size(Spacing20.dimen),
            tint = WWTheme.systemTokens.borderWhite
        )
    }
