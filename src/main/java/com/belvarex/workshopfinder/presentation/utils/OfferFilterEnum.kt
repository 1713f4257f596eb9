/*
 * Gives each offering filter the type string stored in OfferingFilterModel.typeName.
 */
package com.belvarex.workshopfinder.presentation.utils

enum class OfferFilterEnum(val type: String) {
    WHEELCHAIR("scale"),
    WW_PRODUCTS("products"),
    SPECIAL_EVENTS("specialty")
}
