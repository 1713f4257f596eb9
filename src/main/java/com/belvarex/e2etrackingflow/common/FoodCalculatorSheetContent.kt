/*
 * Emits the calculator sheet by remembering two handlers, each in its own replace group, and
 * passing them to BDSFoodCalculatorContent with null in its first and third positions. Both
 * handlers receive openCalculatorScreenDelegate, the same flag that BottomSheetContentRenderer's
 * create-new-food handler sets to true. The selection handler also gets the internal food model
 * and content-state delegates.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.BDSFoodCalculatorContent
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

// Contenido del bottom sheet con la calculadora de alimentos (BDSFoodCalculatorContent).
// Los dos callbacks se recuerdan en el composer para no recrearlos en cada recomposición.

internal class FoodCalculatorSheetContent(
    private val onCreateFoodCalculatorClosed: () -> Unit,
    private val foodContent: FoodContent,
    private val openCalculatorScreenDelegate: MutableState<Boolean>,
    private val internalFoodItemUiModelDelegate: MutableState<FoodItemUiModel>,
    private val internalContentStateDelegate: MutableState<BottomSheetContentState>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when changed masked by 0x0000000b is exactly 2 and the composer
        // is skipping; changed = 0 gives 0, so a call without flags always runs.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(493482428, changed, -1, "com.belvarex.e2etrackingflow.common.DetailsBottomSheetContent.<anonymous>.<anonymous>.<anonymous> (DetailsBottomSheetContent.kt:369)")
            }
            composer.startReplaceGroup(451223895)
            // The non-short-circuit or makes composer.changed run for both keys on every pass, so
            // both stored key slots stay current; openCalculatorScreenDelegate is not a key.
            val closeKeysChanged = composer.changed(onCreateFoodCalculatorClosed) or composer.changed(foodContent)
            var onClose = composer.rememberedValue()
            if (closeKeysChanged || onClose == Composer.Empty) {
                onClose = FoodCalculatorClosedHandler(
                    onCreateFoodCalculatorClosed,
                    foodContent,
                    openCalculatorScreenDelegate
                )
                composer.updateRememberedValue(onClose)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(451230921)
            var onSelectFood = composer.rememberedValue()
            // This handler has no keys: it is built the first time the group composes, and that
            // same instance, holding the delegates it was built with, is reused afterwards.
            if (onSelectFood == Composer.Empty) {
                onSelectFood = FoodCalculatorFoodItemHandler(
                    internalFoodItemUiModelDelegate,
                    internalContentStateDelegate,
                    openCalculatorScreenDelegate
                )
                composer.updateRememberedValue(onSelectFood)
            }
            composer.endReplaceGroup()
            BDSFoodCalculatorContent(
                null,
                onClose as FoodCalculatorClosedHandler,
                null,
                onSelectFood as FoodCalculatorFoodItemHandler,
                composer,
                3072,
                5
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
