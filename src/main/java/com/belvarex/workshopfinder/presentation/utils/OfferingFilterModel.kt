/*
 * Offering filter option with a required icon and a typeName type string.
 */
package com.belvarex.workshopfinder.presentation.utils

class OfferingFilterModel(
    id: Int,
    name: Int,
    icon: Int,
    val typeName: String,
    initialChecked: Boolean = false
) : FilterModel(id, name, icon, initialChecked)
