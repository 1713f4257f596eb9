/*
 * Supplies a remembered callback that does nothing when invoked.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun NoOpCallback(): () -> Unit {
    return remember {
        {}
    }
}
