/*
 * Shows the recipe builder's ingredient rows and handles touches on them. A tap opens food details
 * for an active food and shows a snackbar otherwise. A long press asks for confirmation and then
 * passes the removal to the owning RecipeDetailFragment. The same removal path is reused by the
 * swipe handler in RecipeIngredients.
 */
package com.belvarex.food.builder.recipe

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.snackbar.Snackbar
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.RecipeIngredientViewHolder
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.util.deleteAlertDialogWithMessage

class RecipeIngredientAdapter(
    context: Context,
    private val recipeDetailFragment: RecipeDetailFragment,
    private val isBlended: Boolean,
    private val isGlpEnabled: Boolean
) : AbstractRecyclerViewAdapter<Ingredient, RecipeIngredientViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeIngredientViewHolder {
        // Each row inflates the shared list item layout without attaching it to the parent, and
        // receives the blended and GLP flags fixed at construction.
        return RecipeIngredientViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shared_list_item, parent, false),
            isBlended, isGlpEnabled)
    }

    override fun onItemClick(holder: RecipeIngredientViewHolder, position: Int): Boolean {
        val ingredient = getItem(position)
        val ingredientFood = ingredient.food
        // A null food and an inactive food both take the snackbar branch, because the safe call
        // yields null and null is not true.
        if (ingredientFood?.isActive == true) {
            // The arguments are positional, so their order must match the Arguments constructor;
            // the quantity and note come from the ingredient, not the food.
            val arguments = Arguments(ingredientFood.id, ingredientFood.versionId, ingredient.portionId,
                null, null, ingredientFood.vegetableServings,
                ingredient.quantity, ingredient.note,
                IngredientType.RECIPE_INGREDIENT, PathTakenToTrack.RECIPE_BUILDER,
                TabSelectionType.NA, ingredientFood.sourceType)

            FoodDetailsActivity.startWith(context, arguments)
        } else {
            // The snackbar is anchored to the row's root view, so it shows for the whole screen
            // rather than inside the row.
            Snackbar.make(holder.itemView.rootView, R.string.modify_deleted_item, Snackbar.LENGTH_SHORT).show()
        }
        // The click is reported as handled in both branches.
        return true
    }

    override fun onItemLongPress(holder: RecipeIngredientViewHolder, position: Int): Boolean {
        val ingredient = getItem(position)
        // An ingredient with no food gets no dialog, yet the press is still consumed below.
        ingredient.food?.also { food ->
            context.deleteAlertDialogWithMessage(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.areYouSureDeletePartial, food.ingredientName), DialogInterface.OnClickListener { dialog, which ->
                removeIngredient(ingredient)
            })
        }
        return true
    }

    /**
     * A null ingredient is ignored; the list itself is changed only by the fragment, not by this
     * adapter.
     */
    fun removeIngredient(ingredient: Ingredient?) {
        ingredient?.let { recipeDetailFragment.removeIngredient(ingredient) }
    }
}
