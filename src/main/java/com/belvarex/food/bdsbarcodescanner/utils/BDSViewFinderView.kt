/*
 * Draws a full-screen scanner overlay that darkens everything except a rounded window, with a
 * label centered on top. BDSViewFinderView stacks two full-size boxes: the overlay box first, then
 * the text box, so the label is painted over the tint. BoxWithCutoutOverlay works out the window's
 * position from the measured size and clips it out before filling.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.withAlpha
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
public fun BDSViewFinderView() {
    // Both children fill the whole screen, so this alignment only matters for their origin; they
    // overlap exactly.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        BoxWithCutoutOverlay(
            overlayColor = WWTheme.systemTokens.colorAccentBlack.withAlpha(0.3f),
            cutoutWidth = 300.dp,
            cutoutHeight = 170.dp,
            cornerRadius = Spacing32.dimen
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The label is centered on the whole screen, not on the cutout, so it does not follow
            // the cutout's upward offset.
            WWText(
                text = stringResource(id = R.string.barcode_viewfinder_label),
                modifier = Modifier.padding(horizontal = Spacing8.dimen, vertical = Spacing16.dimen),
                style = WWTextStyle.labelLarge,
                color = WWTheme.systemTokens.fillWhite
            )
        }
    }
}

@Composable
private fun BoxWithCutoutOverlay(
    overlayColor: NamedColor,
    cutoutWidth: Dp,
    cutoutHeight: Dp,
    cornerRadius: Dp,
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .drawWithCache {
            // drawWithCache reruns this block only when the size or read state changes, so the
            // path is rebuilt on resize, not on every frame.
            val widthPx = cutoutWidth.toPx()
            val heightPx = cutoutHeight.toPx()
            val cornerPx = cornerRadius.toPx()

            // Cutout is centered horizontally and placed at 20% of the remaining vertical space
            val left = (size.width - widthPx) / 2
            // For example, with a screen 800px tall and a cutout of 340px at density 2, top is
            // (800 - 340) * 0.2 = 92px; a 720px-wide screen with a 600px cutout gives left = 60px.
            val top = (size.height - heightPx) * 0.2F

            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = left,
                        top = top,
                        right = left + widthPx,
                        bottom = top + heightPx,
                        radiusX = cornerPx,
                        radiusY = cornerPx,
                    ),
                )
            }
            onDrawWithContent {
                // Difference keeps drawing only outside the rounded rect, so the fill below leaves
                // the window clear; the clip is never restored, so drawContent is also clipped.
                drawContext.canvas.clipPath(path, ClipOp.Difference)
                // Filling the whole rect after the clip tints everything except the cutout.
                drawRect(color = overlayColor.colorRef)
                drawContent()
            }
        })
}
