/*
 * Applies a favourite-menu model to the favourite menu item. Its enabled state follows the model's
 * isEnabled, and its icon, content description and tint all follow the saved flag.
 */
package com.belvarex.food.details.recipe.presentation

import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import com.belvarex.food.R
import com.belvarex.food.common.util.Utils
import com.belvarex.food.details.common.FavMenuUiModel
import com.belvarex.food.details.getAddToFavoriteIconContentDescription
import com.belvarex.saved.presentation.utils.SavedResources

internal class FavoriteMenuUpdate(
    private val favMenuItem: MenuItem,
    private val activity: RecipeDetailsActivity
) : suspend (FavMenuUiModel) -> Unit {

    override suspend fun invoke(model: FavMenuUiModel) {
        favMenuItem.run {
            isEnabled = model.isEnabled
            setIcon(SavedResources.getIconRes(model.isSaved))
            // The description is chosen by the saved flag and is built with the meal-suggestion
            // recipes string resource.
            MenuItemCompat.setContentDescription(this, activity.getAddToFavoriteIconContentDescription(model.isSaved, R.string.meal_planning_meal_suggestion_recipes))
            // Tinting runs after setIcon, so it acts on the item whose icon was just replaced.
            Utils.tintMenuItem(activity, favMenuItem, model.isSaved)
        }
    }
}
