/*
 * Chooses whether a food search result event is tracked as a click or a conversion.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search.analytics

enum class SearchAction {

    CLICK,
    CONVERSION
}
