/*
 * Wraps any content in a Box drawn as a card. The caller's modifier is applied first, then a
 * raised shadow in a medium rounded shape, then the theme's card fill colour. Content is aligned
 * to the top start.
 */
package com.belvarex.trends.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

@Composable
fun TrendsCard(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val cardModifier = modifier
        .shadow(Elevation.Raised, WWShape.RoundedCornerShape(Radius.Medium))
        .background(WWTheme.systemTokens.fillCard.colorRef)

    Box(
        modifier = cardModifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
