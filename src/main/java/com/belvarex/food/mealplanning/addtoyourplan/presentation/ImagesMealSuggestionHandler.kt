/*
 * Fills up to as many image views as there are recipe images, loading each image with Picasso and
 * hiding the views left over.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.foods.model.RecipeImage

object ImagesMealSuggestionHandler {

    fun loadImages(images: List<DiscoverRecipesImage>, imageViews: List<ImageView>) {
        images
            .take(imageViews.size)
            .filter { it.toList().isNotEmpty() }
            .apply {

                for(i in this.size until imageViews.size) {
                    imageViews.getOrNull(i)?.visibility = View.GONE
                }

                this.forEachIndexed { index, image ->
                    loadImage(image, imageViews[index])
                }
            }
    }

    private fun loadImage(
        image: DiscoverRecipesImage,
        imageView: ImageView
    ) {
        Picasso.get()
            .load(RecipeImage.uri(image.LARGE ?: image.toList().firstOrNull()))
            .config(Bitmap.Config.RGB_565)
            .fit()
            .centerCrop()
            .into(imageView)
    }
}
