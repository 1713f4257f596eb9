/*
 * Renders a fixed 100dp-wide tile: a cropped image loaded through Coil, an optional food point
 * coin drawn over its top edge, and a centered name label underneath. The column merges its
 * children's semantics into one TalkBack item. The image has no content description and the coin's
 * semantics are cleared, so the spoken label comes from the name text.
 */
package com.belvarex.uicomponents.views.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.zpf.presentation.ZpfUiModel

/**
 * A composable that displays a plate image with its name and, optionally, a point coin.
 */
@Composable
fun BDSZpfPlateView(
    uiModel: ZpfUiModel,
    modifier: Modifier = Modifier,
    showCoin: Boolean = false
) {
    // Merging descendants makes the whole tile a single focusable accessibility node instead of
    // one per child.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .width(100.dp)
            .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null imageUrl falls back to imageRes, so both remote and bundled images go through the
        // same Coil request below.
        val imageUrl = uiModel.imageUrl ?: uiModel.imageRes
        Box(
            modifier = Modifier
                .width(100.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Size.ORIGINAL loads the image at its source dimensions rather than scaling it to the
            // 100dp slot during decoding; fitting happens at draw time through the crop scale.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data = imageUrl)
                    .size(Size.ORIGINAL)
                    .build()
            )
            Image(
                painter = painter,
                contentDescription = null, //No content description for the image
                modifier = Modifier.size(100.dp),
                contentScale = ContentScale.Crop
            )
            // The coin is drawn after the image inside the same Box, so it paints on top of it.
            if (showCoin) {
                // An x offset of 70dp inside the 100dp box puts the coin near the right edge;
                // clearing its semantics keeps it out of the merged announcement.
                PointCoin(
                    pointType = PointType.FOOD,
                    pointSize = PointSize.SMALL,
                    modifier = Modifier
                        .offset(x = 70.dp, y = 0.dp)
                        .clearAndSetSemantics {},
                    points = Points(0.0)
                )
            }
        }
        // nameRes is resolved as a string resource, so it must refer to a string resource.
        WWText(
            text = stringResource(uiModel.nameRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing12.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.labelMedium,
            textAlign = TextAlign.Center
        )
    }
}
