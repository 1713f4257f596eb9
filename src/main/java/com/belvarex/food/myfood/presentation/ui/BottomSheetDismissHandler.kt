/*
 * Each call first marks the bottom sheet as dismissed in the shared Compose state and then hides
 * the sheet through the shared food content.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import kotlin.jvm.functions.Function0

internal class BottomSheetDismissHandler(
    private val foodContent: FoodContent,
    private val isBottomSheetDismissedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isBottomSheetDismissedDelegate.value = true
        foodContent.hideSheet()
    }
}
