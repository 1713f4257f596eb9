@file:JvmName("AIDefaultDepartmentsKt")

package com.belvarex.crm.chat.providers.bold

import com.belvarex.foundation.localization.Region

import kotlin.collections.withDefault

//QA
const val CA_FR_QAT2 = "151642825079729587"
const val CA_QAT2 = "151642825455985631"
/**
 * US has no key in QA_DEPARTMENTS_MAP; any QA region that isn't listed resolves to this value
 * through the map's default.
 */
const val US_QA = "151833700307201709"
const val UK_QAT2 = "151838691026061410"
const val AU_QAT2 = "151838717859344734"

//PROD
const val CA_FR_PROD = "151660273879908988"
const val CA_PROD = "151660274463855158"
/**
 * Likewise, any production region not listed in PROD_DEPARTMENTS_MAP, including US, resolves to
 * this value.
 */
const val US_PROD = "151762338795176095"
const val UK_PROD = "151834620891210574"
const val AU_PROD = "151834629714786232"

// Regions without an entry fall back to the US department.
internal val QA_DEPARTMENTS_MAP = mutableMapOf(
        Region.CANADA_FRENCH to CA_FR_QAT2,
        Region.CANADA to CA_QAT2,
        Region.UNITED_KINGDOM to UK_QAT2,
        Region.AUSTRALIA to AU_QAT2).withDefault { US_QA }

// Regions without an entry fall back to the US department.
internal val PROD_DEPARTMENTS_MAP = mutableMapOf(
        Region.CANADA_FRENCH to CA_FR_PROD,
        Region.CANADA to CA_PROD,
        Region.UNITED_KINGDOM to UK_PROD,
        Region.AUSTRALIA to AU_PROD).withDefault { US_PROD }
