/*
 * Every field here is non-null with no default, so callers must supply all three.
 */
package com.belvarex.explore.domain.model.common

data class WorkshopSection (
    val title: String,
    val action: Action,
    val eventsPlaceHolder: PlaceHolder
)
