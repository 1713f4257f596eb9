/*
 * Classifies a Region as EU, US or UK by checking it against fixed regions.
 */
package com.belvarex.rewards.common.extensions

import com.belvarex.foundation.localization.Region

/**
 * UNITED_KINGDOM is in this list, so isEU and isUK are both true for it.
 */
private val euRegions = arrayOf(Region.BELGIUM, Region.BELGIUM_FRENCH, Region.FRANCE, Region.GERMANY, Region.NETHERLANDS, Region.SWEDEN, Region.SWITZERLAND_FRENCH, Region.SWITZERLAND_GERMAN, Region.UNITED_KINGDOM)

fun Region.isEU() = euRegions.contains(this)

fun Region.isUS() = this == Region.UNITED_STATES

fun Region.isUK() = this == Region.UNITED_KINGDOM
