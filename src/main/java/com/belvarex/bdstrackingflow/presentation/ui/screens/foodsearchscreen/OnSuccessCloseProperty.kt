/*
 * Reads the onSuccessClose value out of a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

object OnSuccessCloseProperty {
    fun get(content: State) = content.onSuccessClose
}
