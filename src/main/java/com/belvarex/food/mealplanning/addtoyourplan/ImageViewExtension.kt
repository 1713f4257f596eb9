/*
 * Adds Picasso image loading to image views, showing a placeholder drawable until the remote image
 * arrives. The meal-planning variant picks its image from a recipe image list and chooses the
 * placeholder by the kind of tracked item.
 */
package com.belvarex.food.mealplanning.addtoyourplan

import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.RecipeImage

fun ImageView.loadPremadeMealImage(url: String) {
    Picasso.get().load(url).placeholder(R.drawable.ic_premade_meal_placeholder).into(this)
}

fun ShapeableImageView.loadMealPlanningImage(images: List<RecipeImage>, trackableItem: TrackableItem) {
    Picasso.get()
        .load(RecipeImage.uri(RecipeImage.find(images)))
        .placeholder(getPlaceholder(trackableItem))
        .into(this)
}

private fun getPlaceholder(trackableItem: TrackableItem): Int {
    // Meal is checked before recipe, so an item that is both gets the meal placeholder.
    return when {
        trackableItem.isMeal() -> R.drawable.ic_meal_placeholder
        trackableItem.isRecipe() -> R.drawable.ic_recipe_placeholder
        else -> R.drawable.ic_food_placeholder
    }
}
