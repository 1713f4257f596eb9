/*
 * Builds the Compose content of the details bottom sheet for one tracked item and turns each user
 * choice into an activity result. Invoking the object resolves a RecipeDetailsViewModel through
 * Mavericks, scoped to the hosting fragment or activity. It then draws DetailsBottomSheetContent
 * with the constructor values. In add-ingredient mode it first dispatches the chosen ingredient to
 * that view model and draws only once the ingredient load succeeds; otherwise it draws at once.
 * Every callback sets a result code and Intent on detailsActivity, then finishes it with
 * transitions disabled, so the caller learns the outcome only from the activity result.
 */
package com.belvarex.e2etrackingflow.common

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.airbnb.mvrx.compose.findFragmentFromView
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.toArgumentsWithTrackableItem
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.theme.WWTheme
import java.util.Date

/**
 * All inputs are fixed at construction. The opt-in covers the Mavericks calls below that carry the
 * internal-API marker.
 */
@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
class OnCreateContent(private val trackableItem: TrackedItem?,
                      private val isBdsAddIngredient: Boolean,
                      private val foodItemUiModel: FoodItemUiModel,
                      private val selectedDate:Date,
                      private val currentMealTime:TimeOfDay,
                      private val isScannedFood:Boolean,
                      private val hasRemoveButton:Boolean,
                      private val detailsActivity: DetailsBottomSheetActivity,
                      private val shouldShowMealPlannerToast:Boolean){
    /**
     * As an operator, the instance is called like a composable function, so it must run inside a
     * composition because it reads composition locals.
     */
    @Composable
    operator fun  invoke(){
        // The tracked item is used only for isMemberFoodItem. A null trackableItem emits nothing
        // at all, not even the theme.
        trackableItem?.let { tracketItem->
            WWTheme {
                // The composition's lifecycle owner must also be a view model store owner and a
                // saved-state registry owner, or the casts below throw. An activity or fragment
                // host satisfies both.
                val ownerFromComposable = LocalLifecycleOwner.current
                // Unwraps the context chain to reach the hosting activity. Composing outside a
                // ComponentActivity fails here with IllegalStateException.
                val activity = extractActivityFromContext(LocalContext.current)
                    ?: throw IllegalStateException("Composable is not hosted in a ComponentActivity!")
                val viewModelStoreOwner = (ownerFromComposable as? ViewModelStoreOwner)
                    ?: throw IllegalStateException("LifecycleOwner must be a ViewModelStoreOwner!")
                val savedStateRegistryOwner = (ownerFromComposable as? SavedStateRegistryOwner)
                    ?: throw IllegalStateException("LifecycleOwner must be a SavedStateRegistryOwner!")
                val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
                val view = LocalView.current
                // remember is keyed on the host objects, so the context is rebuilt only when the
                // host changes. The initial-state argument comes from the "mavericks:arg" entry of
                // the fragment arguments or of the activity intent.
                val viewModelContext: ViewModelContext =
                    remember(ownerFromComposable, activity, viewModelStoreOwner, savedStateRegistry) {
                        // Scope the view model to the hosting fragment if there is one, else to the activity
                        val fragment = when (ownerFromComposable) {
                            is Fragment -> ownerFromComposable
                            is ComponentActivity -> null
                            else -> findFragmentFromView(view)
                        }
                        // If the fragment has no arguments bundle, the initial-state argument is
                        // simply null.
                        if (fragment != null) {
                            FragmentViewModelContext(activity, fragment.arguments?.get("mavericks:arg"), fragment)
                        } else {
                            // Without a fragment, the activity's own store and saved-state
                            // registry hold the view model, so it lives as long as the activity.
                            ActivityViewModelContext(
                                activity,
                                activity.intent.extras?.get("mavericks:arg"),
                                viewModelStoreOwner,
                                savedStateRegistry
                            )
                        }

                    }

                // The provider returns the existing view model stored under this key in the chosen
                // store, or creates one. Using the class name as the key means repeated
                // compositions in the same host share one instance. The cast narrows the generic
                // result.
                val viewModel = remember(RecipeDetailsViewModel::class, viewModelContext) {
                    MavericksViewModelProvider.get(
                        viewModelClass = RecipeDetailsViewModel::class.java,
                        stateClass = State::class.java,
                        viewModelContext = viewModelContext,
                        key = RecipeDetailsViewModel::class.java.name
                    )
                } as RecipeDetailsViewModel


                // Reading .value subscribes only to ingredientLoad, so this content recomposes
                // whenever that async value changes.
                val ingredientLoad = viewModel.collectAsState(State::ingredientLoad).value

                // Keyed on a constructor val, this effect runs once on first composition rather
                // than on every recomposition, so the ingredient is dispatched a single time.
                LaunchedEffect(key1 = isBdsAddIngredient) {
                    if (isBdsAddIngredient) {
                        viewModel.dispatch(Action.UpdateSelectedIngredient(foodItemUiModel))
                    }
                }
                // The mode picks the flow: add-ingredient waits on the load and passes
                // IngredientDetails content, while the plain path draws immediately.
                if(isBdsAddIngredient){
                    // Only Success draws the sheet. Any other state, such as not yet loaded,
                    // loading or failed, composes nothing here.
                    when(ingredientLoad){
                        is Success -> {
                            // ingredientLoad.invoke() unwraps the Success value into the
                            // IngredientDetails content state, paired with the same
                            // foodItemUiModel.
                            DetailsBottomSheetContent(
                                foodItemUiModel = foodItemUiModel,
                                date = selectedDate,
                                timeOfDay = currentMealTime,
                                isMyFood = tracketItem.isMemberFoodItem(),
                                isScannedFoodItem = isScannedFood,
                                hasRemoveButton = hasRemoveButton,
                                isBdsAddIngredient = isBdsAddIngredient,
                                contentState = BottomSheetContentState.IngredientDetails(
                                    foodItemUiModel,
                                    ingredientLoad = ingredientLoad.invoke()
                                ),
                                onFinish = { _, selectedDate, currentMealTime ->
                                    run {
                                        // A track hands back its date and meal time; a close is done.
                                        if (selectedDate != null && currentMealTime != null) {
                                            // Inside this lambda, selectedDate and currentMealTime
                                            // are the callback's arguments and shadow the
                                            // constructor fields of the same names. For example, a
                                            // date plus a meal time gives 1003 with an intent
                                            // built from them and shouldShowMealPlannerToast. A
                                            // null in either gives 1098 with an empty Intent.
                                            detailsActivity.setResult(1003, detailsActivity.createIntentWithExtras(selectedDate,shouldShowMealPlannerToast,currentMealTime))
                                        } else detailsActivity.setResult(1098, Intent())
                                        // setResult must come before finish for the caller to
                                        // receive the result. The zero transition skips the close
                                        // animation, as the back callback does.
                                        detailsActivity.finish()
                                        detailsActivity.overridePendingTransition(0,0)
                                    }
                                },
                                onQuickAddIngredient = {
                                    run {
                                        // Only this mode wires quick add. It returns the
                                        // chosen item under the same key as add, but with code
                                        // 2001 instead of 2000.
                                        val replaceIntent = Intent()
                                        // Here it is the quick-added item. Only the item is
                                        // returned, with no serving or portion extras.
                                        replaceIntent.putExtra(
                                            "INGREDIENT_UI_MODEL",
                                            it.toArgumentsWithTrackableItem()
                                        )
                                        detailsActivity.setResult(
                                            2001,
                                            replaceIntent
                                        )
                                        detailsActivity.finish()
                                        detailsActivity.overridePendingTransition(0, 0)
                                    }
                                },
                                onAddIngredient = { foodItemUiModel, selectedQuantity, selectedPortion ->
                                    run {
                                        // This mode writes the item with
                                        // toArgumentsWithTrackableItem, whereas the plain path
                                        // uses toArguments, so the same key carries differently
                                        // built values depending on the mode.
                                        val replaceIntent = Intent()
                                        replaceIntent.putExtra(
                                            "INGREDIENT_UI_MODEL",
                                            foodItemUiModel.toArgumentsWithTrackableItem()
                                        )
                                        // Quantity and portion travel as separate extras beside
                                        // the item, so the caller receives both selections from
                                        // the sheet.
                                        replaceIntent.putExtra(
                                            "INGREDIENT_UI_MODEL_SERVING",
                                            selectedQuantity
                                        )
                                        replaceIntent.putExtra(
                                            "INGREDIENT_UI_MODEL_PORTION",
                                            selectedPortion
                                        )
                                        // 2000 marks an added ingredient in both modes, which lets
                                        // the caller tell it apart from quick add's 2001.
                                        detailsActivity.setResult(
                                            2000,
                                            replaceIntent
                                        )
                                        detailsActivity.finish()
                                        detailsActivity.overridePendingTransition(0, 0)
                                    }
                                }
                            )//detail bottomsheet content
                        }
                        else ->{

                        }
                    }
                }else{
                    // The plain path passes no contentState and no quick-add callback, so those
                    // parameters take the defaults declared by DetailsBottomSheetContent.
                    DetailsBottomSheetContent(
                        foodItemUiModel = foodItemUiModel,
                        date = selectedDate,
                        timeOfDay = currentMealTime,
                        isMyFood = tracketItem.isMemberFoodItem(),
                        isScannedFoodItem = isScannedFood,
                        hasRemoveButton = hasRemoveButton,
                        isBdsAddIngredient = isBdsAddIngredient,
                        onFinish = { _, selectedDate, currentMealTime ->
                            run {
                                // The same shadowing and result rule apply as in the
                                // add-ingredient branch: both values present give 1003, otherwise
                                // 1098.
                                if (selectedDate != null && currentMealTime != null) {
                                    detailsActivity.setResult(
                                        1003,
                                        detailsActivity.createIntentWithExtras(
                                            selectedDate,
                                            shouldShowMealPlannerToast,
                                            currentMealTime
                                        )
                                    )
                                } else detailsActivity.setResult(1098, Intent())
                                detailsActivity.finish()
                                detailsActivity.overridePendingTransition(0, 0)
                            }
                        },
                        onAddIngredient = { foodItemUiModel, selectedQuantity, selectedPortion ->
                            run {
                                val replaceIntent = Intent()
                                // The item is serialized with toArguments here, without the
                                // tracked-item variant used in add-ingredient mode.
                                replaceIntent.putExtra(
                                    "INGREDIENT_UI_MODEL",
                                    foodItemUiModel.toArguments()
                                )
                                replaceIntent.putExtra(
                                    "INGREDIENT_UI_MODEL_SERVING",
                                    selectedQuantity
                                )
                                // The serving and portion extras use the same keys as the
                                // add-ingredient branch, so a caller reads them the same way in
                                // either mode.
                                replaceIntent.putExtra("INGREDIENT_UI_MODEL_PORTION", selectedPortion)
                                detailsActivity.setResult(
                                    2000,
                                    replaceIntent
                                )
                                // Finishing follows setResult here as well, with the transition
                                // disabled so the sheet disappears without animation.
                                detailsActivity.finish()
                                detailsActivity.overridePendingTransition(0, 0)
                            }
                        }//onAddItemButtonClick
                    )//detail bottomsheet content
                }
            }//WW Theme
        }

    }
}
