/*
 * Shows the recipe's chosen image in the large image view. It runs once on construction and again
 * whenever updateUi is called. A recipe without images is treated as an empty list.
 */
package com.belvarex.food.builder.recipe

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.foods.model.RecipeImage

class RecipePhoto(
    private val builderActivity: RecipeBuilderActivity,
    view: View
) {
    private val largeImage = view.findViewById<ImageView?>(R.id.large_image)

    init {
        updateUi()
    }

    fun updateUi() {
        setImage(builderActivity.viewModel.recipe.images ?: emptyList())
    }

    private fun setImage(imageList: List<RecipeImage>) {
        val image = RecipeImage.find(imageList)
        // With no large_image in the layout nothing loads; otherwise the default drawable shows
        // while loading and on failure.
        largeImage?.run {
            Picasso.get()
                    .load(RecipeImage.uri(image))
                    .placeholder(R.drawable.recipe_detail_default_image)
                    .error(R.drawable.recipe_detail_default_image)
                    .fit().centerCrop()
                    .into(this)
        }
    }
}
