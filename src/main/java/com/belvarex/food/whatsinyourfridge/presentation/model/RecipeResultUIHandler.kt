/*
 * Presents one ranked recipe result to a list row, reading every field from recipeRanker.hydrated
 * and using fallbacks where a field is missing. A click passes the hydrated food and the analytics
 * object to clickRecipeFilter. setIncludeTags fills a RecyclerView with at most four ingredient
 * items.
 */
package com.belvarex.food.whatsinyourfridge.presentation.model

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.whatsinyourfridge.adapter.ExtraIngredientItem
import com.belvarex.food.whatsinyourfridge.adapter.IngredientItem
import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchClickAnalytics
import com.belvarex.food.whatsinyourfridge.model.RecipeRanker
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.search.model.SearchFood
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class RecipeResultUIHandler(
    private val recipeRanker: RecipeRanker,
    private val analytics: WIYFSearchClickAnalytics,
    private val clickRecipeFilter: (SearchFood, WIYFSearchClickAnalytics) -> Unit
) {

    /**
     * The empty-string fallback keeps the text "null" out of the content description.
     */
    val recipeName: String
        get() = recipeRanker.hydrated._displayName ?: ""

    val points: Int
        get() = recipeRanker.hydrated.points ?: 0

    val vegetableServings: Float?
        get() = recipeRanker.hydrated.vegetableServings

    fun onClickItem() {
        clickRecipeFilter.invoke(recipeRanker.hydrated, analytics)
    }

    fun loadImage(imageView: ImageView) {
        // The default recipe drawable serves as both placeholder and error image. RGB_565 uses 2
        // bytes per pixel instead of 4, and fit() resizes to the ImageView's measured size.
        Picasso.get()
            .load(RecipeImage.uri(recipeRanker.hydrated.images?.LARGE))
            .placeholder(getDefaultImage())
            .error(getDefaultImage())
            .config(Bitmap.Config.RGB_565)
            .fit()
            .centerCrop()
            .into(imageView)
    }

    private fun getDefaultImage() = R.drawable.recipe_detail_default_image

    fun getDuration(context: Context): String {
        val stringNoDefaultValue: String = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            getDurationStringRes()
        )
        // The fetched minutes_other string is the format pattern, and preparationTime is its only
        // argument.
        return String.format(stringNoDefaultValue, recipeRanker.hydrated.preparationTime)
    }

    private fun getDurationStringRes() = R.string.minutes_other

    fun getContentDescription(context: Context, points: PointsCoin): String {
        return recipeName + ", " +
            points.getContentDescription() + ", " +
            getDuration(context) + ", " +
            WIYFAdaHelper.getIncludeIngredientsContentDescription(context, recipeRanker.includedTags)
    }

    fun setIncludeTags(recyclerView: RecyclerView) {
        recyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply {
            // The fourth slot shows a count of the remaining tags instead of an ingredient. For
            // example, seven tags give three IngredientItems plus "+4".
            val groups = recipeRanker.includedTags.take(4).mapIndexed { index, ingredient ->
                if (index == 3) {
                    ExtraIngredientItem(getExtraQuantity())
                } else {
                    IngredientItem(ingredient)
                }
            }
            groups.forEach { add(it) }
        }
    }

    /**
     * Only reached when a fourth tag exists, so the result is at least "+1".
     */
    private fun getExtraQuantity(): String = "+" + (recipeRanker.includedTags.size - 3)
}
