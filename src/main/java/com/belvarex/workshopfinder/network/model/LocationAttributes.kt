/*
 * Holds a location's attributes decoded from JSON, keeping every value as a nullable String that
 * defaults to null, so absent keys decode to null rather than failing.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationAttributes(
    val CHAMP: String? = null,
    val CMBL: String? = null,
    val DINH: String? = null,
    val HVT: String? = null,
    val LOB: String? = null,
    val L_COLLECTS_TAX: String? = null,
    val L_CONNECTGROUPLINK: String? = null,
    val L_DOTCOM_PRCZONE: String? = null,
    val L_FAX: String? = null,
    val L_PAYZONE: String? = null,
    val L_PROD_PRCZONE: String? = null,
    val L_RENT_TYPE: String? = null,
    val L_STUDIO_HAS_DROPNSHOP: String? = null,
    val L_STUDIO_HAS_VIRTUAL: String? = null,
    val L_STUDIO_WORKSHOP_CAPACITY: String? = null,
    val L_STUDIO_WORKSHOP_STATUS: String? = null,
    val L_SUB_PRCZONE: String? = null,
    val L_WWI_SUBINV_ORG: String? = null,
    val L_ZOOMLINK: String? = null,
    val PARENT_TERRITORY: String? = null,
    val PRODUCT_SOLD_HERE: String? = null,
    val SL: String? = null,
    val STR: String? = null,
    val WHEELCHAIR_ACCESSIBLE: String? = null,
    val WHEELCHAIR_SCALE: String? = null,
    val WPR: String? = null,
    val L_HAS_SPECIALTY_INPERSON: String? = null
)
