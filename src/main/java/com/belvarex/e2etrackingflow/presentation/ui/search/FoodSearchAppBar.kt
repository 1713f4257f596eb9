/*
 * Builds the food search top bar, which has a plus button that opens a dropdown of add and create
 * actions, a meal-time selector and a done link. FoodSearchAppBar holds whether the menu is open
 * and passes that flag's reset to bdsMenuItems, which builds the entries so each one closes the
 * menu before its action runs. Most entries open screens by turning deep-link strings from
 * resources into URIs and routing them through the context, while create-food calls the caller's
 * callback instead. getMealTimeUiModel maps a TimeOfDay name to an icon and a label, and any name
 * it does not match is shown as snack.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.bdstrackingflow.presentation.ui.components.BDSDropdownMenu
import com.belvarex.bdstrackingflow.presentation.ui.components.BDSMealTimeSelector
import com.belvarex.bdstrackingflow.presentation.ui.components.MenuItem
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.util.routeToScreen
import com.belvarex.program.experiments.RecipePointsEstimatorExperiment
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tutorial.showcase.target.tutorialTag
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Lays out the bar and owns only the menu's open flag; every other action is passed back to the
 * caller through the callbacks.
 */
@Composable
fun FoodSearchAppBar(
    modifier: Modifier = Modifier,
    timeOfDay: TimeOfDay,
    selectedDate: Date,
    isGlp: Boolean = false,
    triggerOnCreateFood: Boolean = false,
    onMealTimeClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onQuickAddClicked: () -> Unit,
    onCreateFoodClicked: () -> Unit,
) {
    // The plus button sets this to true, and a dismiss request or any menu item sets it back to
    // false; it is remembered, so it keeps its value through recomposition.
    var dropDownMenuExpanded by remember { mutableStateOf(false) }
    // Runs once each time triggerOnCreateFood turns true, not on every recomposition.
    LaunchedEffect(triggerOnCreateFood) {
        // A second trigger needs the caller to set the flag back to false and then to true again,
        // because the effect does not restart while its key stays the same.
        if (triggerOnCreateFood) onCreateFoodClicked()
    }
    // SpaceBetween puts the plus button at the start, the done text at the end and the meal-time
    // selector between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Tapping only opens the menu; no add or create action runs until an item is chosen.
            IconButton(
                onClick = { dropDownMenuExpanded = true },
                icon = WWIcon.Tintable.addPlus,
                type = IconButtonType.SECONDARY_OUTLINED,
                modifier = Modifier
                    .tutorialTag("SEARCH_PLUS_BUTTON_TAG")
                    .padding(start = Spacing4.dimen),
                contentDescription = `$InternalALPlugin`.getStringCompose(R.string.quick_add, currentComposer, 0),
            )
            // The item list is rebuilt on each recomposition because bdsMenuItems is itself a
            // composable call that reads flags and resources.
            BDSDropdownMenu(
                dropDownMenuExpanded,
                onDismissRequest = { dropDownMenuExpanded = false },
                items = bdsMenuItems(
                    onQuickAddClicked = { onQuickAddClicked() },
                    onCreateFoodClicked = { onCreateFoodClicked() },
                    dismissMenu = { dropDownMenuExpanded = false },
                    isGlp = isGlp,
                    timeOfDay = timeOfDay
                )
            )
        }

        // The caller's modifier is applied only to the outer Row, so any padding or size it
        // carries takes effect once.
        Box(
            modifier = Modifier.tutorialTag("SEARCH_MEALTIME_TAG"),
            contentAlignment = Alignment.TopStart,
        ) {
            // Shows whatever time of day and date the caller passes and only forwards clicks; it
            // does not change either value here.
            BDSMealTimeSelector(
                modifier = Modifier.padding(WWPaddingValues(Spacing8).paddingValues),
                timeOfDay = timeOfDay,
                preSelectedDate = selectedDate,
                onClick = { onMealTimeClicked() },
            )
        }
        // The padding comes before clickable, so the touch area covers the text but not the
        // padding around it.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.food_tracking_done, currentComposer, 0),
            modifier = Modifier
                .padding(WWPaddingValues(Spacing8).paddingValues)
                .clickable(onClick = { onDoneClicked() }),
            color = WWTheme.systemTokens.textLink,
            style = WWTextStyle.headerSmall
        )
    }
}

/**
 * Is a composable because it reads resources, LocalContext and a remembered coroutine scope, so it
 * can only be called during composition.
 */
@Composable
fun bdsMenuItems(
    onQuickAddClicked: () -> Unit,
    onCreateFoodClicked: () -> Unit,
    dismissMenu: () -> Unit,
    isGlp: Boolean = false,
    timeOfDay: TimeOfDay
): List<MenuItem> {
    val context = LocalContext.current
    val analytics = getAppComponent(LocalContext.current).analytics()
    // Navigation is launched in this scope, which is cancelled when the bar leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Deep links are read during composition because the click lambdas run later, outside
    // composition, where getStringCompose cannot be called.
    val deeplinkCreateFood = `$InternalALPlugin`.getStringCompose(R.string.deeplink_create_food, currentComposer, 0)
    val deeplinkCreateRecipe = `$InternalALPlugin`.getStringCompose(R.string.deeplink_create_recipe, currentComposer, 0)
    val deeplinkCreateMeal = `$InternalALPlugin`.getStringCompose(R.string.deeplink_create_meal, currentComposer, 0)
    val deeplinkAddRecipeFromWeb =
        `$InternalALPlugin`.getStringCompose(R.string.deeplink_add_recipe_from_web, currentComposer, 0)
    // This is checked on each composition, so the web recipe entry can appear or disappear between
    // recompositions.
    val estimatorEnabled = RecipePointsEstimatorExperiment.isRecipeEstimatorOn()

    // Each item calls dismissMenu first, so the menu closes even if the action that follows opens
    // another screen.
    val quickAddItem = MenuItem(
        leadingIcon = WWIcon.Tintable.timer,
        labelText = `$InternalALPlugin`.getStringCompose(R.string.quick_add, currentComposer, 0),
        onMenuItemClicked = {
            dismissMenu()
            onQuickAddClicked()
        },
    )
    // Quick add is hidden for GLP members unless the combined program is enabled
    val safeQuickAdd =
        if (isGlp && !CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()) null else quickAddItem

    // "Add a recipe from website" option, shown only when the recipe estimator is on
    val addRecipeFromWeb = MenuItem(
        leadingIcon = WWIcon.Tintable.link,
        labelText = `$InternalALPlugin`.getStringCompose(R.string.add_recipe_from_web, currentComposer, 0),
        onMenuItemClicked = {
            analytics.forScreen(ScreenName(TrackingFlowAnalyticsConstants.Search.SCREEN_NAME))
                .track(AnalyticsEvent.Action("nav_import_recipe"))
            dismissMenu()
            coroutineScope.launch {
                // The meal time is passed to the import screen as a query value; for example,
                // MIDDAY adds timeOfDay=MIDDAY to the deep link taken from resources.
                val uri = Uri.parse(deeplinkAddRecipeFromWeb)
                    .buildUpon()
                    .appendQueryParameter("timeOfDay", timeOfDay.name)
                    .build()
                context.routeToScreen(uri = uri)
            }
        }
    )
    // Null here drops the entry from the list returned below.
    val addRecipeOption = if (estimatorEnabled) addRecipeFromWeb else null

    val createRecipe = MenuItem(
        leadingIcon = WWIcon.Tintable.recipeCookBook,
        labelText = `$InternalALPlugin`.getStringCompose(R.string.food_tracking_create_recipe, currentComposer, 0),
        onMenuItemClicked = {
            dismissMenu()
            coroutineScope.launch {
                context.routeToScreen(uri = Uri.parse(deeplinkCreateRecipe))
            }
        },
    )

    val createFood = MenuItem(
        leadingIcon = WWIcon.Tintable.calculator,
        labelText = `$InternalALPlugin`.getStringCompose(R.string.food_tracking_create_food, currentComposer, 0),
        onMenuItemClicked = {
            dismissMenu()
            coroutineScope.launch {
                // This entry calls the caller's onCreateFoodClicked rather than routing a deep
                // link, so it takes the same path as the triggerOnCreateFood effect.
                onCreateFoodClicked()
            }
        },
    )

    val createMeal = MenuItem(
        leadingIcon = WWIcon.Tintable.mealPlan,
        labelText = `$InternalALPlugin`.getStringCompose(R.string.food_tracking_create_meal, currentComposer, 0),
        onMenuItemClicked = {
            dismissMenu()
            coroutineScope.launch {
                context.routeToScreen(uri = Uri.parse(deeplinkCreateMeal))
            }
        },
    )

    // Sets the menu order and drops null entries; for example, with isGlp true, the combined
    // program off and the estimator off, the menu shows only create recipe, create food and create
    // meal.
    return listOfNotNull(safeQuickAdd, addRecipeOption, createRecipe, createFood, createMeal)
}

/**
 * Matches on the enum's name string and not on the constant, so a renamed constant, or any name
 * not listed, falls through to the snack icon and label.
 */
fun getMealTimeUiModel(timeOfDay: TimeOfDay): MealTimeUiModel {
    return when (timeOfDay.name) {
        "MORNING" -> MealTimeUiModel(
            R.drawable.icon_morning_time,
            R.string.breakfast
        )

        "MIDDAY" -> MealTimeUiModel(
            R.drawable.icon_lunch_time,
            R.string.lunch
        )

        "EVENING" -> MealTimeUiModel(
            R.drawable.icon_dinner_time,
            R.string.dinner
        )

        else -> MealTimeUiModel(
            R.drawable.icon_snack_time,
            R.string.snack
        )
    }
}
