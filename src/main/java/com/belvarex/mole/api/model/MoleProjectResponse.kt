package com.belvarex.mole.api.model

import timber.log.Timber

/**
 * Null and unknown strings both yield DEFAULT, so callers never see a failure.
 */
internal fun String?.toColorScheme(): MoleColorScheme {
    return try {
        this?.let {
            MoleColorScheme.valueOfString(it)
        } ?: MoleColorScheme.DEFAULT
    } catch (e: Exception) {
        Timber.tagged("MoleProjectResponse")
            .e { "Could not deserialize header colorScheme $this" }
        MoleColorScheme.DEFAULT
    }
}
