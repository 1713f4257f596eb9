/*
 * Common entry point through which analytics visitors take any TrackableItem.
 */
package com.belvarex.food.analytics.visitor

import com.belvarex.food.common.model.TrackableItem

interface Visitor {
    fun visit(trackableItem: TrackableItem)
}
