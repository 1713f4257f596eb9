/*
 * Defines one lazy-list item lambda that draws only a blank Spacer, Spacing48 tall, for spacing
 * out settings list content.
 */
package com.belvarex.mobile.settings.ui.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.spacing.Spacing48

internal val settingsSpacerItem: @Composable LazyItemScope.() -> Unit =
    @Composable {
        Spacer(Modifier.height(Spacing48.dimen))
    }
