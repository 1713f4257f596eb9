/*
 * Draws a fixed-size card with an image above a bold title and a smaller subtitle, all looked up
 * from Int ids through `$InternalALPlugin`.getStringCompose. The caller's calculateOffset gets the
 * card's width and height and returns how far to shift the card, in dp. Coil loads the image
 * asynchronously, and the two texts are merged into one accessibility node.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onb_roadmap.R

@Composable
fun RoadmapBlurbImageView(
    imageUrl: Int,
    imageAda: Int,
    title: Int,
    subtitle: Int,
    columnWidth: Float = 170f,
    columnHeight: Float = 320f,
    imagePadding: ImagePaddingModifier = ImagePaddingModifier(),
    calculateOffset: (Float, Float) -> Offset,
) {
    // This runs on every recomposition. With the defaults it receives (170f, 320f), and a return
    // of Offset(10f, -5f) moves the card 10dp right and 5dp up.
    val offset = calculateOffset(columnWidth, columnHeight)

    // Offset comes after size, so it moves where the card is drawn but does not change the
    // width-by-height space the card takes in its parent.
    Column(
        modifier = Modifier
            .size(width = columnWidth.dp, height = columnHeight.dp)
            .offset(x = offset.x.dp, y = offset.y.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The value looked up for imageUrl is the model for Coil's painter, and the value for
        // imageAda becomes the content description.
        Image(
            rememberAsyncImagePainter(`$InternalALPlugin`.getStringCompose(imageUrl)),
            contentDescription = `$InternalALPlugin`.getStringCompose(imageAda),
            modifier = Modifier.padding(start = imagePadding.start, end = imagePadding.end)
        )
        // With the default 170dp width, the 20dp side padding leaves 130dp for the texts.
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 2.dp, end = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Merging descendants lets accessibility services read the title and subtitle as one
            // item.
            Column(
                modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = `$InternalALPlugin`.getStringCompose(title),
                    color = colorResource(R.color.roadmap_blurb_image_title),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = `$InternalALPlugin`.getStringCompose(subtitle),
                    modifier = Modifier.wrapContentWidth(align = Alignment.Start),
                    color = colorResource(R.color.roadmap_blurb_image_subtitle),
                    fontSize = 12.sp
                )
            }
        }
    }
}
