/*
 * Renders a recipe's ingredients section: a header row with a title and, in edit mode, an animated
 * add button, followed by a food list of the ingredients mapped to UI models.
 * RecipeIngredientsContent only forwards its arguments to BDSRecipeIngredients, which does the
 * mapping and draws the layout. Edit mode controls both the add button's visibility and which list
 * variant is shown: an editable one with swipe-to-remove and analytics, or a read-only one.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun RecipeIngredientsContent(
    items: List<Ingredient>,
    context: Context,
    isInEditMode: Boolean = false,
    isGlp: Boolean = false,
    servings: Float,
    onAddClicked: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onIngredientRemoved: (FoodItemUiModel) -> Unit,
) {
    // Here servings is always a non-null Float, though BDSRecipeIngredients also accepts null by
    // default.
    BDSRecipeIngredients(
        items = items,
        context = context,
        onAddClicked = onAddClicked,
        isInEditMode = isInEditMode,
        isGlp = isGlp,
        servings = servings,
        onItemClicked = onItemClicked,
        onIngredientRemoved = onIngredientRemoved
    )
}

/**
 * The analytics default is taken from the app component of the composition's LocalContext, not
 * from the context parameter.
 */
@Composable
fun BDSRecipeIngredients(
    items: List<Ingredient>,
    context: Context,
    servings: Float? = null,
    isInEditMode: Boolean = false,
    isGlp: Boolean = false,
    onAddClicked: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onIngredientRemoved: (FoodItemUiModel) -> Unit,
    analytics: Analytics = getAppComponent(LocalContext.current).analytics()
) {
    // The mapping is cached and rerun only when items changes by equality, so a new but equal list
    // keeps the cached models, and a new context on its own does not trigger a remap.
    val foodItems = remember(items) {
        mutableStateOf(items.map { FoodItemUiModelMapper.toFoodItemUiModel(it, context) })
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween keeps the title at the start and pushes the add button to the end whenever
        // the button is visible.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing16.dimen),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                text = stringResource(id = R.string.recipe_ingredients),
                style = WWTextStyle.headerSmall
            )
            // The add button is shown and hidden with an animation as edit mode changes, instead
            // of appearing or disappearing at once.
            AnimatedVisibility(visible = isInEditMode) {
                TextButton(
                    onClick = onAddClicked,
                    text = stringResource(id = R.string.add).capitalize(),
                    size = ButtonSize.LARGE,
                    modifier = Modifier.sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                )
            }
        }

        // This Spacer has only padding, so it adds an 8dp vertical gap between the header and the
        // list.
        Spacer(modifier = Modifier.padding(top = Spacing8.dimen))

        // In edit mode the list gets the remove swipe background, a delete callback that forwards
        // to onIngredientRemoved, and analytics.
        if (isInEditMode) {
            FoodList(
                items = foodItems.value,
                servings = servings,
                isGlp = isGlp,
                swipeBackground = SwipeBackground.RemoveSwipeBg,
                onItemClicked = onItemClicked,
                onItemDeleted = onIngredientRemoved,
                analytics = analytics
            )
        } else {
            // This list shows the same items and servings as the edit branch, so switching modes
            // changes only the interaction, and every other FoodList parameter keeps its default.
            FoodList(
                items = foodItems.value,
                servings = servings,
                isGlp = isGlp,
                onItemClicked = onItemClicked
            )
        }
    }
}
