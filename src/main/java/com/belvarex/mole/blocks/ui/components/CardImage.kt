/*
 * Shows a block image cropped to fill its bounds, with a square placeholder while loading. After
 * layout reports the measured size, onGloballyPositioned runs the url through optimize with screen
 * density. It stores that copy in state, which recomposes and starts a new request.
 */
package com.belvarex.mole.blocks.ui.components

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvarex.mole.R
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.util.optimize
import com.belvarex.mole.extensions.url

@Composable
fun CardImage(image: BlockImage, modifier: Modifier = Modifier) {
    val density = LocalDensity.current.density
    // Keyed on image, so a new image drops the previously optimized copy.
    var updatedImage by remember(image) { mutableStateOf(image) }
    val context = LocalContext.current

    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(updatedImage.url())
            .placeholder(R.drawable.image_placeholder_square)
            .build(),
        contentDescription = image.altText,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { size ->
                val url = Uri.parse(image.url).optimize(size.size, density).toString()
                // Always copies the original image, so every layout pass derives the url from the
                // same source.
                updatedImage = image.copy(url = url)
            }
    )
}
