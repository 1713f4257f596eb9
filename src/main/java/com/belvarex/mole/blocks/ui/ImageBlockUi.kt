/*
 * Draws an image block as a flat, full-width card whose height follows the width/height ratio
 * carried in the block data. The theme color from ImageBlockUiCardDefaults fills the area behind
 * the image.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Image
import com.belvarex.mole.blocks.ui.components.CardImage
import timber.log.Timber

@Composable
fun ImageBlockUi(content: Block, modifier: Modifier = Modifier) {
    if (content.data !is Image) {
        Timber.e("${Image::class.java.simpleName} casting failed")
    }
    val imageBlock = content.data as? Image ?: return
    // For a 16×9 ratio this gives 1.777…, so a 360dp-wide card is about 202dp tall. The value is
    // recomputed only when the ratio object changes.
    val aspectRatio = remember(imageBlock.aspectRatio) {
        imageBlock.aspectRatio.width.toFloat() / imageBlock.aspectRatio.height.toFloat()
    }
    // No shape and zero elevation keep the image flush with neighbouring blocks. The test tag lets
    // UI tests find the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .testTag("ImageBlockUi"),
        shape = BlockDefaults.Shape.none,
        elevation = 0.dp
    ) {
        // The background is applied before the image draws, so its color shows wherever the image
        // leaves the area unpainted.
        CardImage(
            image = imageBlock.image,
            modifier = Modifier.fillMaxSize()
                .background(ImageBlockUiCardDefaults.imageDefault)
        )
    }
}
