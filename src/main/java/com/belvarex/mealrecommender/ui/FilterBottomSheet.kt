/*
 * Shows one of three filter editors inside a shared bottom sheet and hands the edited filter back
 * to the caller. FilterBottomSheet picks both the header title and the editor body from
 * filterType, and wraps each editor in an analytics screen call so it is logged under its own
 * screen name. Each editor starts from currentFilter, builds a copy with only its own fields
 * changed, passes that copy to onFilterChange and then calls onDismiss, so the caller has the new
 * filter before the sheet closes. The ingredient editor commits on a single tap, while the
 * meal-time and points editors keep a local selection until Update is pressed.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TabButton
import com.belvarex.designsystem.button.TabButtons
import com.belvarex.designsystem.inputs.rangeslider.RangeSlider
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.getAppComponent
import com.belvarex.mealrecommender.R
import com.belvarex.mealrecommender.getPointsText
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun FilterBottomSheet(
    modifier: Modifier = Modifier,
    filterType: FilterType,
    currentFilter: MealFilter,
    onFilterChange: (MealFilter) -> Unit,
    onDismiss: () -> Unit,
) {
    // Analytics comes from the app component reached through the current Context, so this
    // composable must run where LocalContext provides that component.
    val analytics = getAppComponent(LocalContext.current).analytics()
    val mealTime = currentFilter.mealTime

    // Breakfast gets its own ingredient screen name, and every other meal time shares the
    // lunch/dinner name.
    val filterMainIngredient = if (mealTime == MealTime.BREAKFAST) ScreenName("mealrec_ingredients_breakfast") else ScreenName("mealrec_ingredients_lunchdinner")
    val filterMealTime = ScreenName("mealrec_mealtime")
    val filterPoints = ScreenName("mealrec_pointrange")

    BottomSheet(
        modifier = modifier.statusBarsPadding(),
        bottomSheetModel = BottomSheetModel(
            type = BottomSheetType.WRAP_CONTENT,
            dataType = BottomSheetDataType.Action,
            headerModel = BottomSheetHeaderModel(
                label = stringResource(
                    when (filterType) {
                        FilterType.MEAL_TIME -> R.string.meal_recommender_card_mealtime_filter_title
                        FilterType.MAIN_INGREDIENT -> R.string.meal_recommender_card_ingredient_filter_title
                        FilterType.POINTS -> R.string.meal_recommender_card_points_filter_title
                    },
                ),
            ),
            onBottomSheetDismissed = onDismiss,
        ),
    ) {
        // This branches on the same filterType as the header title above, so the title and the
        // editor shown always match.
        when (filterType) {
            FilterType.MAIN_INGREDIENT -> analytics.screen(name = filterMainIngredient) { MainIngredientBottomSheet(currentFilter, onFilterChange, onDismiss) }
            FilterType.MEAL_TIME -> analytics.screen(name = filterMealTime) { MealTimeBottomSheet(currentFilter, onFilterChange, onDismiss) }
            FilterType.POINTS -> analytics.screen(name = filterPoints) { PointsBottomSheet(currentFilter, onFilterChange, onDismiss) }
        }
    }
}

@Composable
internal fun MainIngredientBottomSheet(currentFilter: MealFilter, onFilterChange: (MealFilter) -> Unit, onDismiss: () -> Unit) {
    val resources = LocalContext.current.resources
    // The remember call has no key, so the sorted list is built on first composition and reused
    // afterwards. Sorting uses the localized display string, so the order follows the current
    // language rather than enum order.
    val ingredients = remember {
        Ingredient.getAllIngredientsForMealTime(mealTime = currentFilter.mealTime).sortedBy {
            val string = resources.getString(it.displayName)
            string
        }
    }

    ListContainer(
        modifier = Modifier.padding(Spacing16.dimen),
    ) {
        // A row gets the active fill colour only when its ingredient equals the one in
        // currentFilter. All other rows stay transparent.
        ingredients.forEachIndexed { index, ingredient ->
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .background(if (ingredient == currentFilter.ingredient) WWTheme.systemTokens.fillNavTabActive.colorRef else Color.Transparent)
                    .noIndicationClickable {
                        // The new filter is reported before dismissing, so the caller sees the
                        // change before the sheet is closed.
                        onFilterChange(currentFilter.copy(ingredient = ingredient))
                        onDismiss()
                    },
            ) {
                WWText(
                    text = stringResource(ingredient.displayName),
                    modifier =
                    Modifier
                        .padding(horizontal = Spacing16.dimen, vertical = Spacing12.dimen)
                        .fillMaxWidth(),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelLarge,
                    textAlign = TextAlign.Center,
                )

                // Dividers go only between rows, so n ingredients get n - 1 dividers and a single
                // ingredient gets none.
                val isLastItem = index == ingredients.lastIndex
                if (!isLastItem) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        color = WWTheme.systemTokens.border.colorRef,
                    )
                }
            }
        }
    }
}

@Composable
internal fun MealTimeBottomSheet(currentFilter: MealFilter, onFilterChange: (MealFilter) -> Unit, onDismiss: () -> Unit) {
    // Each MealTime is paired with its display string, which is used both as the tab label and as
    // the content description.
    val tabButtonsData = MealTime.entries.map { it to Pair(stringResource(it.displayName), stringResource(it.displayName)) }
    // Tab taps change only this local state. The filter itself changes only when Update is
    // pressed.
    val selectedMealTime = remember { mutableStateOf(currentFilter.mealTime) }
    // The key is tabButtonsData, and List equality compares elements. The buttons are therefore
    // rebuilt only when a label string changes, not on every recomposition.
    val tabButtons =
        remember(tabButtonsData) {
            tabButtonsData
                .map { (mealTime, stringPair) ->
                    TabButton(
                        text = stringPair.first,
                        icon = mealTime.icon,
                        contentDescription = stringPair.second,
                    )
                }.toImmutableList()
        }

    Column(
        modifier = Modifier.padding(Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing24.dimen),
    ) {
        // Tab indexes map straight onto MealTime.entries, which relies on tabButtons being built
        // in entry order. For example, tapping index 1 selects the second entry.
        TabButtons(
            buttons = tabButtons,
            onItemSelected = { selectedMealTime.value = MealTime.entries[it] },
            preSelectedIndex = MealTime.entries.indexOf(currentFilter.mealTime),
        )

        // If no tab was tapped, selectedMealTime still holds the current meal time, so pressing
        // Update keeps the current ingredient whenever it is available for that meal time.
        PrimaryButton(
            onClick = {
                /**
                 * Main ingredient may not exist in the newly selected meal time, fallback to the default
                 */
                val mainIngredient = if (Ingredient.isIngredientAvailableForMealTime(currentFilter.ingredient, selectedMealTime.value)) currentFilter.ingredient else Ingredient.DEFAULT
                onFilterChange(currentFilter.copy(mealTime = selectedMealTime.value, ingredient = mainIngredient))
                onDismiss()
            },
            text = stringResource(R.string.update),
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
internal fun PointsBottomSheet(currentFilter: MealFilter, onFilterChange: (MealFilter) -> Unit, onDismiss: () -> Unit) {
    // Keyed on currentFilter.points, so the local range resets whenever the caller passes a
    // different range. Slider drags change only this local copy.
    val value = remember(currentFilter.points) { mutableStateOf(currentFilter.points) }

    Column(
        modifier = Modifier.padding(vertical = Spacing16.dimen, horizontal = Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header shows the in-progress range while the slider is dragged, not the committed
        // filter.
        WWText(
            text = value.value.getPointsText(),
            modifier = Modifier.fillMaxWidth(),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerLarge,
            textAlign = TextAlign.Center,
        )
        // Each change is copied into a fresh IntRange from its endpoints, so a drag reporting
        // 3..10 stores IntRange(3, 10). MAX_POINTS_RANGE bounds what the slider can produce.
        RangeSlider(
            value = value.value,
            onValueChange = {
                value.value = IntRange(it.first, it.last)
            },
            valueRange = MAX_POINTS_RANGE,
            modifier = Modifier.padding(top = Spacing8.dimen).testTag("RANGE_SLIDER"),
        )

        // Only the points field is replaced, so the meal time and ingredient pass through
        // unchanged before the sheet is dismissed.
        PrimaryButton(
            onClick = {
                onFilterChange(currentFilter.copy(points = value.value))
                onDismiss()
            },
            text = stringResource(R.string.update),
            size = ButtonSize.LARGE,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = Spacing32.dimen),
        )
    }
}
