/*
 * Turns hiding the food bottom sheet into a no-argument callback, passing the stored coroutine
 * scope and sheet state through to the hide call.
 */
package com.belvarex.search.saved

import androidx.compose.material3.SheetState
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import kotlinx.coroutines.CoroutineScope

internal class HideFoodSheet(
    private val foodContent: FoodContent,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        foodContent.hideBottomSheet(coroutineScope, sheetState)
    }
}
