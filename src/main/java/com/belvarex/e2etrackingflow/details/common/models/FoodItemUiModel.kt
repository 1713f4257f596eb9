package com.belvarex.e2etrackingflow.details.common.models

/**
 * Matches a single digit, a slash or a Unicode vulgar-fraction character, such as either character
 * of "½" or "1/".
 */
val FRACTION_DIGIT_REGEX = Regex("[0-9/⅛¼⅓⅜½⅝⅔¾⅞]")
