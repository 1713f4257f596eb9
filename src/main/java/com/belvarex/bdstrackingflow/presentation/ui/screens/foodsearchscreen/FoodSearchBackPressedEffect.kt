package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

/**
 * LaunchedEffect function for handling back pressed.
 */
internal suspend fun invokeBackPressed(
    onBackPressed: () -> Unit
) {
    // Runs once per launch of the effect, so the caller's key decides when back is pressed.
    onBackPressed()
}
