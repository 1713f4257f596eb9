/*
 * Renders a meal's items under a header row that has an add button. Each MealItem is converted to
 * an E2E meal item and then mapped to a FoodItemUiModel, and the results are kept in remembered
 * state. That state is rebuilt when the items list changes and again when its size changes. An
 * empty list shows a prompt wired to the same add callback. Otherwise FoodList shows swipeable,
 * removable rows and hands clicks and removals back to the caller.
 */
package com.belvarex.food.builder.meal.uicomponents

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.belvarex.designsystem.emptystates.EmptyStateUserInput
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.R
import com.belvarex.food.builder.meal.convertToE2EMealItem
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * User taps on meal item to edit it
 * User removes an item using swipe gesture
 */
@Composable
fun BDSMealItems(
    modifier: Modifier = Modifier,
    items: List<MealItem>,
    context: Context,
    servings: Float? = null,
    isGlp: Boolean = false,
    onAddClicked: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onMealItemRemoved: (FoodItemUiModel) -> Unit,
    analytics: Analytics = getAppComponent(LocalContext.current).analytics(),
) {
    // Keyed on items: a different list instance rebuilds the mapped state, while the same instance
    // keeps it across recompositions.
    val foodList = remember(items) {
        mutableStateOf(
            items.map {
                // Mapping needs two steps because the mapper takes the converted E2E form, not a
                // MealItem; the context is passed through for the mapper's use.
                val e2EMealItem = convertToE2EMealItem(it)
                FoodItemUiModelMapper.toFoodItemUiModel(
                    foodItem = e2EMealItem,
                    context = context
                )
            }
        )
    }

    // Keyed on the count only, so it runs on first composition and whenever the count changes,
    // e.g. 3 to 2 after a removal, repeating the mapping above. A change that keeps the count the
    // same does not relaunch it and relies on the remember key instead.
    LaunchedEffect(items.size) {
        foodList.value = items.map {
            val e2EMealItem = convertToE2EMealItem(it)
            FoodItemUiModelMapper.toFoodItemUiModel(
                foodItem = e2EMealItem,
                context = context
            )
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Spacing24.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                text = stringResource(R.string.meal_items),
                textStyle = WWTextStyle.headerSmall
            )

            // Uses the same onAddClicked callback as the empty-state action, so both entry points
            // add items the same way.
            TextButton(
                onClick = onAddClicked,
                text = capitalize(stringResource(R.string.add)),
                ButtonSize.LARGE,
                modifier = Modifier.sizeIn(
                    minWidth = 1.dp,
                    minHeight = 1.dp
                )
            )
        }
        Spacer(modifier = Modifier.padding(top = Spacing8.dimen))
        // This checks the raw items rather than foodList, so the empty state appears as soon as
        // the caller passes an empty list, even before the effect refreshes foodList.
        if (items.isEmpty()) {
            EmptyStateUserInput(msg = stringResource(R.string.meal_builder_add_items_to_your_meal), action = onAddClicked)
        } else {
            // Removal is only reported through onMealItemRemoved. The rows change only when the
            // caller supplies a new items list, while servings and isGlp pass through unchanged.
            FoodList(
                listOfFoodItems = foodList.value,
                servings = servings,
                isGlp = isGlp,
                isSwipeEnabled = true,
                isRemovable = true,
                swipeBackground = SwipeBackground.RemoveSwipeBg,
                onItemClicked = onItemClicked,
                onMealItemRemoved = onMealItemRemoved,
                analytics = analytics
            )
        }
    }
}
