/*
 * Renders the recipe's ingredient list inside a lazy list item. It passes the ingredients, the GLP
 * flag, the add callback and analytics to the ingredient component. Row taps and removals go
 * through handler objects built from the same item list, so their id lookups search exactly the
 * list given to the component. The toast flag is shared with the tap handler, which sets it for
 * inactive foods.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class IngredientsItem(
    private val items: List<Ingredient>,
    private val hasGlp: Boolean,
    private val onAddClicked: () -> Unit,
    private val analytics: Analytics,
    private val onItemClicked: (FoodItemUiModel) -> Unit,
    private val shouldShowToast: MutableState<Boolean>,
    private val onIngredientRemoved: (Ingredient?) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Fresh handler instances are built on each composition, each capturing this object's item
        // list and callbacks.
        BDSRecipeIngredients(
            items = items,
            context = LocalContext.current,
            isGlp = hasGlp,
            onAddClicked = onAddClicked,
            onItemClicked = IngredientClickHandler(
                items = items,
                onItemClicked = onItemClicked,
                shouldShowToast = shouldShowToast,
            ),
            onIngredientRemoved = IngredientRemoveHandler(items = items, onIngredientRemoved = onIngredientRemoved),
            analytics = analytics,
        )
    }
}
