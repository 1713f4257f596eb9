/*
 * Collects strings and logs one portion size changed analytics event per emitted value, ignoring
 * the value's content.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.analytics.FoodDetailsAnalytics

import kotlinx.coroutines.flow.FlowCollector

private class PortionSizeChangeTracker(
    private val analytics: FoodDetailsAnalytics,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        analytics.trackPortionSizeChangedAction()
    }
}
