/*
 * Shows a picked ingredient's details within the recipe flow and drives the view model. The header
 * and the loaded servings must both be present before anything renders. The picker keeps a local
 * selection, and the buttons dispatch add, update or remove actions with analytics. Leaving the
 * screen is separate from those buttons: back navigation calls goBack directly, while an add,
 * update or removal navigates only after the view model's doneIngredientAction becomes Success.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSServingsPicker
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * The recipe's ingredient details destination: the picked ingredient (header) with its loaded
 * servings (selectedIngredient); adds it, or in edit mode updates or removes it, through the recipe
 * details view model, and goes back to the search with searchQuery once the view model is done.
 */
@Composable
fun IngredientDetailsRoute(
    header: FoodItemUiModel?,
    isInEditMode: Boolean,
    selectedIngredient: Async<IngredientDataLoad>,
    isGlpState: Boolean,
    model: RecipeDetailsViewModel,
    analytics: Analytics,
    navController: NavHostController,
    searchQuery: String,
) {
    // The screen recomposes and restarts the effect below only when this one state property
    // changes.
    val doneIngredientAction by model.collectAsState(State::doneIngredientAction)
    // Clears the selected ingredient, leaves this destination, then repeats the search with
    // searchQuery. The search screen it returns to therefore shows results for the same query.
    fun goBack() {
        model.dispatch(Action.UpdateSelectedIngredient(null))
        navController.popBackStack()
        model.dispatch(Action.SearchIngredients(searchQuery))
    }
    // invoke gives the loaded value, or null when there is none. In that case nothing is drawn,
    // but the effect below still runs.
    val load = selectedIngredient()
    if (header != null && load != null) {
        val servings = load.servingsUiModel
        // Keyed on the load, so a newly loaded ingredient resets the selection to its own servings
        // and portion.
        val selected = remember(load) { mutableStateOf(servings.servings to servings.selectedPortion) }
        Column(Modifier.background(WWTheme.systemTokens.fillSheet.colorRef)) {
            TertiaryHeader(
                title = header.displayName,
                leadingAction = HeaderAction.Icon(
                    icon = WWIcon.Tintable.arrowLeft,
                    label = stringResource(R.string.back_button_cd),
                    onClick = { IngredientsAnalytics.trackIngredientDetailBackNavigationTap(analytics); goBack() },
                ),
            )
            // GLP-1 food info only in the GLP flow.
            if (isGlpState) {
                // The info list needs both the GLP flow and a non-null model. A load outside the
                // GLP flow shows nothing here even when info is present.
                load.bdsGlp1FoodInfoListUiModel?.let { BDSGlp1FoodInfoList(it, Modifier.padding(horizontal = Spacing16.dimen)) }
            }
            // Each picker move replaces the local selection and records a portion-change event.
            // The third callback value is ignored.
            BDSServingsPicker(initialServing = servings) { amount, portion, _ ->
                selected.value = amount to portion
                IngredientsAnalytics.trackOnPortionChanged(analytics)
            }
            // The click only dispatches and records analytics. It does not navigate; navigation
            // happens in the effect once the view model reports completion.
            PrimaryButton(
                onClick = {
                    val (amount, portion) = selected.value
                    if (isInEditMode) {
                        model.dispatch(Action.UpdateIngredientServing(header, amount, portion, header.note))
                        IngredientsAnalytics.trackIngredientUpdate(analytics)
                    } else {
                        model.dispatch(Action.AddIngredient(header, amount, portion, header.note))
                        IngredientsAnalytics.trackIngredientAdded(analytics)
                    }
                },
                text = stringResource(if (isInEditMode) R.string.update else R.string.add),
                size = ButtonSize.LARGE,
                modifier = Modifier.fillMaxWidth().padding(Spacing16.dimen),
            )
            // Removal acts on whatever ingredient the view model holds as selected, because the
            // action carries no ingredient.
            if (isInEditMode) {
                TextButton(
                    onClick = {
                        model.dispatch(Action.RemoveIngredient)
                        IngredientsAnalytics.trackIngredientRemoved(analytics)
                    },
                    text = stringResource(R.string.food_tracking_remove_item),
                    size = ButtonSize.LARGE,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing16.dimen),
                    type = TextButtonType.DESTRUCTIVE,
                )
            }
        }
    }
    // Each finished add, update or removal leaves the details for the search it came from.
    LaunchedEffect(doneIngredientAction) {
        // Any value other than Success, such as loading or a failure, leaves the user on this
        // screen. Because the effect is keyed on doneIngredientAction, it runs again only when
        // that value changes.
        if (doneIngredientAction is Success) goBack()
    }
}
