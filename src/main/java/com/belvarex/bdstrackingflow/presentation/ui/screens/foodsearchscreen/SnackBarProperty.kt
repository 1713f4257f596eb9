/*
 * Reads the snackBar value out of a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

object SnackBarProperty {
    fun get(content: State) = content.snackBar
}
