/*
 * Callbacks that RecipeDetailFragment makes on its hosting activity.
 */
package com.belvarex.food.builder.recipe

interface RecipeFragmentListener {
    fun enableCreateRecipeButton(enable: Boolean?)
    fun setActivityTitle(title: String?)
    fun onAddMoreDetailsClicked()
}
