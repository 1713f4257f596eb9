/*
 * Renders a grocery list tab as a column: a header with the item count and edit controls, a
 * scrollable ingredient list, and a bottom action that changes with edit mode. The composable owns
 * no list data; every change to mode, selection, removal or Instacart shopping goes up through
 * callbacks, and when analytics is supplied the event is tracked before that callback runs. The
 * only local state is whether the removal confirmation dialog is showing, so selected items are
 * removed only after the user confirms.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.food.R
import com.belvarex.food.grocerylist.data.model.Ingredient
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.food.grocerylists.presentation.Mode
import com.belvarex.theme.WWTheme

@Composable
fun GroceriesTab(
    analytics: GroceryListAnalytics? = null,
    ingredients: List<Ingredient>,
    selectedIngredients: List<Ingredient>,
    updateScreenMode: (Mode) -> Unit,
    cancelIngredientsEditMode: () -> Unit,
    selectAllIngredients: () -> Unit,
    isEditMode: Boolean = false,
    isInstacartLoading: Boolean,
    onIngredientCheckedChange: (Ingredient, Boolean) -> Unit,
    ingredientIds: Array<String> = emptyArray(),
    shopWithInstacart: () -> Unit,
    removeSelectedIngredients: () -> Unit,
) {
    // Held with remember, so it lasts across recompositions but is not saved across configuration
    // changes.
    var confirmDialogDisplayed by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WWTheme.wwColors.ww500)
    ) {
        // The title counts all ingredients, not just the selected ones; with 5 ingredients it
        // reads "5 " followed by the localized label.
        EditGroceryListRow(
            title = "${ingredients.size} ${stringResource(R.string.my_grocery_list_items)}",
            isEditMode = isEditMode,
            onEditClicked = {
                analytics?.trackEnterEditMode("groceries")
                updateScreenMode(Mode.EDIT)
            },
            onCancelClicked = {
                analytics?.trackExitEditMode("groceries")
                cancelIngredientsEditMode()
            },
            onSelectAllClicked = {
                analytics?.selectAllTap("groceries")
                selectAllIngredients()
            })

        // weight(1f) gives the list whatever height is left between the header and the bottom
        // button, so the button stays on screen when the list is long.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            itemsIndexed(ingredients) { index, item ->
                val isChecked = selectedIngredients.contains(item)
                IngredientItem(
                    item = item,
                    showDivider = index < ingredients.lastIndex,
                    isEditMode = isEditMode,
                    isChecked = isChecked,
                    onCheckedChange = { isItemChecked ->
                        onIngredientCheckedChange(item, isItemChecked)
                    }
                )
            }
        }

        // Outside edit mode the bottom slot shows the Instacart button. In edit mode it shows the
        // remove button, which is enabled only when at least one ingredient is selected.
        if (!isEditMode) {
            InstacartButton(
                isLoading = isInstacartLoading,
                onClick = {
                    analytics?.addListToInstacartTap(itemsIds = ingredientIds)
                    shopWithInstacart()
                })
        } else {
            RemoveItemsButton(
                onClick = { confirmDialogDisplayed = true },
                isEnabled = selectedIngredients.isNotEmpty()
            )
        }

        // Confirming hides the dialog first and then asks the caller to remove the selected
        // ingredients; cancelling only hides it.
        if (confirmDialogDisplayed) {
            ConfirmationDialog(
                title = R.string.remove_ingredients_confirmation_title,
                subtitle = R.string.remove_ingredients_confirmation_body,
                dismissText = R.string.remove_confirmation_cancel,
                confirmText = R.string.remove_confirmation_remove,
                onCancelClicked = { confirmDialogDisplayed = false },
                onConfirmClicked = {
                    confirmDialogDisplayed = false
                    removeSelectedIngredients()
                }
            )
        }
    }
}
