/*
 * Applies a favorite menu model to one menu item: its enabled flag, plus an icon, an accessibility
 * description and a tint that all follow the saved flag.
 */
package com.belvarex.food.details.food.presentation

import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import com.belvarex.food.R
import com.belvarex.food.common.util.Utils
import com.belvarex.food.details.common.FavMenuUiModel
import com.belvarex.food.details.getAddToFavoriteIconContentDescription
import com.belvarex.saved.presentation.utils.SavedResources

internal class FavoriteMenuRenderer(
    private val favMenuItem: MenuItem,
    private val activity: FoodDetailsActivity
) {
    /**
     * Every property is set on each call, so nothing from an earlier render carries over.
     */
    fun render(model: FavMenuUiModel) {
        favMenuItem.isEnabled = model.isEnabled
        favMenuItem.setIcon(SavedResources.getIconRes(model.isSaved))
        MenuItemCompat.setContentDescription(
            favMenuItem,
            activity.getAddToFavoriteIconContentDescription(model.isSaved, R.string.food)
        )
        Utils.tintMenuItem(activity, favMenuItem, model.isSaved)
    }
}
