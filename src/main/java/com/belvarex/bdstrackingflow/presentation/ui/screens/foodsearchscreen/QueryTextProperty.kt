/*
 * Reads the queryText value out of a State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

object QueryTextProperty {
    fun get(content: State) = content.queryText
}
