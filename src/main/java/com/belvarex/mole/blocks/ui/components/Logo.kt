/*
 * Shows a logo image loaded asynchronously from the logo's URL, inside a box whose minimum size
 * comes from pxToDp of the logo's width and height.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.BottomStart
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvarex.mole.blocks.data.BlockLogo
import com.belvarex.mole.extensions.url
import com.belvarex.uicomponents.util.pxToDp

@Composable
internal fun Logo(
    logo: BlockLogo,
    modifier: Modifier = Modifier,
) {
    // If url() returns null, no image is requested, but the box still keeps its minimum size, so
    // the layout space stays reserved.
    val logoUrl = logo.url()

    // wrapContentSize with BottomStart lets the box take only its content's size and pins it to
    // the bottom-start of any larger space the incoming modifier allows; the test tag lets UI
    // tests find it.
    Box(
        modifier =
            modifier
                .wrapContentSize(
                    align = BottomStart,
                ).defaultMinSize(
                    minWidth = pxToDp(logo.width),
                    minHeight = pxToDp(logo.height),
                ).testTag("partnershipLogo"),
        contentAlignment = TopStart,
    ) {
        // When the logo has no name, the content description falls back to a non-breaking space.
        logoUrl?.let { url ->
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(url)
                        .build(),
                contentDescription = logo.name ?: "\u00A0",
                alignment = BottomStart,
            )
        }
    }
}
