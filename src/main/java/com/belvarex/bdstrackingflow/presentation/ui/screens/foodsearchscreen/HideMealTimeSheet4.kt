/*
 * Hides the given meal-time bottom sheet, suspending until the hide completes.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.material3.SheetState

internal suspend fun hideMealTimeSheet4(mealTimeBottomSheetState: SheetState) = mealTimeBottomSheetState.hide()
