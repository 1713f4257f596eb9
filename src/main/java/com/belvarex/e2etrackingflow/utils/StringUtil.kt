/*
 * Uppercases only a lowercase first character with root-locale title case, and empty strings
 * return unchanged.
 */
package com.belvarex.e2etrackingflow.utils

import java.util.Locale

fun String.capitalize(): String {
    return if (isNotEmpty()) {
        (if (this[0].isLowerCase()) this[0].titlecase(Locale.ROOT) else this[0].toString()) + this.substring(1)
    } else {
        this
    }
}
