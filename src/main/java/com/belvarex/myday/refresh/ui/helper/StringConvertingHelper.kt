/*
 * Parses text to Double or null, logging only non-blank unparseable input under the given tag.
 */
package com.belvarex.myday.refresh.ui.helper

import timber.log.Timber

internal fun String.toDoubleValue(tag: String): Double? {
    if (this.isNotBlank() && this.toDoubleOrNull() == null) {
        Timber.tagged(tag)
            .e { "$this failed to parse to Double" }
    }
    return this.toDoubleOrNull()
}
