/*
 * Copies the current sheet visibility progress into a graphics layer's alpha. The state is read
 * each time the block runs, so the layer's opacity follows it.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class SheetAlphaLayer(
    private val sheetVisibilityProgress: State<Float>,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha =
            sheetVisibilityProgress.value
    }
}
