/*
 * Acts as a composable lambda over BottomSheetContentState: the constructor captures the
 * callbacks, scanned results and MutableState delegates the branches need, and invoke receives the
 * state plus the composer and its change flags. invoke first uses those flags to decide whether
 * the body may be skipped. It then tests the state against the three object cases and the two
 * data-carrying subclasses in a fixed order and emits exactly one replace group. The handlers
 * built here write back into the shared delegates or hide the sheet through foodContent.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.data.models.BarcodeLoadFoodsUiModel.MemberFoods
import com.belvarex.e2etrackingflow.data.models.BarcodeLoadFoodsUiModel.WwFood
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion
import java.util.Date

// Dibuja el contenido del bottom sheet según el BottomSheetContentState actual:
// lista de alimentos escaneados, vista de escaneo, código no encontrado,
// detalle de alimento o detalle de ingrediente. Cualquier otro estado no dibuja nada.

internal class BottomSheetContentRenderer(
    private val scannedFoodListContent: Function5<WwFood?, MemberFoods?, Boolean?, Composer, Int, Unit>,
    private val scannedWWFood: WwFood?,
    private val scannedMemberFoods: MemberFoods?,
    private val showScanning: Boolean?,
    private val scanningView: Function2<Composer, Int, Unit>?,
    private val onCreateNewFoodClicked: () -> Unit,
    private val bottomSheetContent: Function3<FoodItemUiModel, Composer, Int, Unit>,
    private val showGlpFoodInfo: Boolean,
    private val openCalculatorScreenDelegate: MutableState<Boolean>,
    private val internalFoodItemUiModelDelegate: MutableState<FoodItemUiModel>,
    private val onAddIngredient: Function3<FoodItemUiModel, Float, Portion, Unit>?,
    private val analytics: Analytics,
    private val foodContent: FoodContent,
    private val onFinish: Function3<Boolean, Date, TimeOfDay, Unit>,
    private val editedRecipeDelegate: MutableState<Recipe>,
) : Function3<BottomSheetContentState, Composer, Int, Unit> {

    override fun invoke(
        bottomSheetContentState: BottomSheetContentState,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts as the caller's flags; when the bits masked by 0x0000000e are all zero,
        // composer.changed compares the state with the last stored value and records 4 if it
        // differs or 2 if not.
        var dirty = changed
        if ((dirty and 0x0000000e) == 0) {
            dirty = dirty or if (composer.changed(bottomSheetContentState)) 4 else 2
        }
        // The body is skipped only when the masked dirty bits equal exactly 18 and the composer is
        // skipping; with changed = 0 the check above gives 4 or 2, and 4 and 0x5b = 0 while 2 and
        // 0x5b = 2, so a call without caller flags always runs the body.
        if ((dirty and 0x0000005b) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                // traceEventStart runs only while a trace is active and is matched by the
                // traceEventEnd after the branches.
                traceEventStart(
                    -224960959,
                    dirty,
                    -1,
                    "com.belvarex.e2etrackingflow.common.DetailsBottomSheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailsBottomSheetContent.kt:396)"
                )
            }
            // Each branch opens a replace group with its own key, so switching state replaces the
            // previous branch's slots instead of reusing them.
            if (bottomSheetContentState == BottomSheetContentState.ScannedFoodList) {
                composer.startReplaceGroup(368963512)
                scannedFoodListContent(
                    scannedWWFood,
                    scannedMemberFoods,
                    showScanning,
                    composer,
                    72
                )
                composer.endReplaceGroup()
            } else {
                if (bottomSheetContentState == BottomSheetContentState.ScanningView) {
                    composer.startReplaceGroup(-1446790625)
                    // When scanningView is null, the group is still opened and closed but nothing
                    // is drawn.
                    scanningView?.invoke(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    if (bottomSheetContentState == BottomSheetContentState.BarcodeNotFound) {
                        composer.startReplaceGroup(-1446622171)
                        val modifier = Modifier
                        composer.startReplaceGroup(368979095)
                        // The click handler is remembered in this group and rebuilt only when
                        // onCreateNewFoodClicked changes or no value is stored yet;
                        // openCalculatorScreenDelegate is not a key, so the stored handler keeps
                        // the delegate it was built with.
                        val clickKeyChanged = composer.changed(onCreateNewFoodClicked)
                        var onCreateNewFood = composer.rememberedValue()
                        if (clickKeyChanged || onCreateNewFood == Composer.Empty) {
                            onCreateNewFood = CreateNewFoodClickHandler(
                                onCreateNewFoodClicked,
                                openCalculatorScreenDelegate
                            )
                            composer.updateRememberedValue(onCreateNewFood)
                        }
                        composer.endReplaceGroup()
                        // The cast holds because the slot contains either the handler just stored
                        // or one stored by an earlier pass through this same group.
                        BarcodeScanNoResultsView(
                            modifier,
                            onCreateNewFood as CreateNewFoodClickHandler,
                            composer,
                            6
                        )
                        composer.endReplaceGroup()
                    } else {
                        if (bottomSheetContentState is BottomSheetContentState.FoodDetails) {
                            composer.startReplaceGroup(-1446306188)
                            // scannedFood takes priority; when it is null,
                            // internalFoodItemUiModelDelegate.value is read during composition, so
                            // a write to that state recomposes this branch.
                            bottomSheetContent(
                                bottomSheetContentState.scannedFood
                                    ?: internalFoodItemUiModelDelegate.value,
                                composer,
                                8
                            )
                            composer.endReplaceGroup()
                        } else {
                            if (bottomSheetContentState is BottomSheetContentState.IngredientDetails) {
                                composer.startReplaceGroup(-1445932235)
                                // Unlike the BarcodeNotFound handler, both handlers here are built
                                // fresh on every run of this branch. IngredientAddedHandler's cast
                                // to IngredientDetails holds because it receives this same state,
                                // and IngredientNotesHandler's invoke does nothing.
                                IngredientDetails(
                                    showGlpFoodInfo,
                                    null,
                                    bottomSheetContentState.scannedFood,
                                    bottomSheetContentState.ingredientLoad.servingsUiModel,
                                    bottomSheetContentState.ingredientLoad.nutritionUiModel,
                                    bottomSheetContentState.ingredientLoad.bdsGlp1FoodInfoListUiModel,
                                    false,
                                    IngredientAddedHandler(
                                        onAddIngredient,
                                        bottomSheetContentState,
                                        analytics,
                                        foodContent
                                    ),
                                    IngredientNotesHandler,
                                    null,
                                    IngredientBackNavigationHandler(
                                        analytics,
                                        foodContent,
                                        onFinish,
                                        editedRecipeDelegate
                                    ),
                                    null,
                                    composer,
                                    102273536,
                                    0,
                                    2562
                                )
                                composer.endReplaceGroup()
                            } else {
                                // Any other state still opens and closes an empty group, so the
                                // composer keeps a group at this position.
                                composer.startReplaceGroup(-1444547713)
                                composer.endReplaceGroup()
                            }
                        }
                    }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // A skipped call leaves the previously emitted content in place.
            composer.skipToGroupEnd()
        }
    }
}
