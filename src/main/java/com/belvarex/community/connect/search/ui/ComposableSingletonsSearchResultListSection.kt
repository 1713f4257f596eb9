/*
 * Holds a lambda, typed for use as a lazy list item, that draws one horizontal divider with
 * Spacing8 thickness and the theme's divider fill color.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8

@Suppress("ktlint:standard:property-naming")
internal val `lambda-1`: @Composable @UiComposable LazyItemScope.() -> Unit =
    @Composable @UiComposable { 
        // Thickness comes from a spacing token rather than a fixed size.
        HorizontalDivider(
            thickness = Spacing8.dimen,
            color = WWTheme.systemTokens.fillDivider.colorRef,
        )
    }
