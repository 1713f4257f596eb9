package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState

/** Shows or hides the search screen's bottom sheet: its state holds whether the sheet is dismissed. */
internal fun setBottomSheetDismissed(isBottomSheetDismissed: MutableState<Boolean>, dismissed: Boolean) {
    isBottomSheetDismissed.value = dismissed
}
