/*
 * Fills one carousel card from a FoodRecipe, reading each field through its wrapper's getValue.
 * Bad data therefore shows fallbacks: "Error" for a blank title and "-" for points outside 0 to
 * 99. The image gets a content description built from the points, then loadUrl fetches it with the
 * shared Picasso instance and is also given the shimmer layout.
 */
package com.belvarex.growth.gxp.ui.food.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Picasso
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.growth.R
import com.belvarex.growth.common.loadUrl
import com.belvarex.growth.gxp.ui.food.model.FoodRecipe

class FoodCarouselViewHolder(itemView: View) : ClickableViewHolder<FoodRecipe, FoodCarouselViewHolder>(itemView) {

    /**
     * The views are looked up again on every bind, because the holder keeps no references to them.
     */
    override fun bind(item: FoodRecipe) {
        // recipe title
        itemView.findViewById<TextView>(R.id.gxpFoodCarouselViewholderRecipeTitle).text =
            item.title.getValue()

        // recipe smart points
        itemView.findViewById<PointsCoin>(R.id.gxpFoodCarouselViewholderPointsCoin)
            .updatePoints(item.points.getValue())

        // recipe image
        itemView.findViewById<ImageView>(R.id.gxpFoodCarouselViewholderRecipeImage).also { imageView ->
            // accessibility
            imageView.contentDescription =
                itemView.resources.getString(
                    R.string.count_smart_points,
                    item.points.getValue()
                )

            // data binding (image)
            val picasso = Picasso.get()
            // This is empty when the url is blank or does not match URL_REGEX.
            val imgUrl = item.imgUrl.getValue()
            itemView.findViewById<ShimmerFrameLayout>(R.id.gxpFoodCarouselViewholderShimmer)
                .also { shimmerFrameLayout -> picasso.loadUrl(imageView, imgUrl, shimmerFrameLayout) }
        }
    }
}
