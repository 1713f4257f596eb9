package com.belvarex.food.builder

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * Shows the recipe image in the builder header; subclasses pick the fallback drawable.
 */
abstract class BuilderPhoto(protected val builderActivity: BaseActivity, view: View) {

    private val largeImage: ImageView? = view.findViewById(R.id.large_image)

    protected abstract val defaultImage: Int

    /**
     * Sets an image based on a list of RecipeImage. The default image is used as
     * placeholder and on error.
     *
     * @param imageList recipe images
     */
    fun setImage(imageList: List<RecipeImage>?) {
        val image = RecipeImage.find(imageList)

        // Layouts without large_image are allowed; the image load is then skipped.
        if (largeImage != null) {
            // The default image shows while loading and on failure; fit() waits for layout to size
            // the request.
            Picasso.get()
                .load(RecipeImage.uri(image))
                .placeholder(defaultImage)
                .error(defaultImage)
                .fit()
                .centerCrop()
                .into(largeImage)
        }
    }
}
