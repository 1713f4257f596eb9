/*
 * Collector that sends one portion-size-changed analytics event per emitted value. The description
 * text itself is never used.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import kotlinx.coroutines.flow.FlowCollector

internal class PortionSizeChangedCollector(private val analytics: RecipeDetailsAnalytics) : FlowCollector<String> {
    override suspend fun emit(portionDesc: String) {
        analytics.trackPortionSizeChangedAction()
    }
}
