/*
 * Converts a map to a Bundle, stringifying every non-null key, recursing into nested maps, and
 * dropping entries whose key is null.
 */
package com.belvarex.foundation_util

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<*, *>.toBundle(): Bundle {
    return bundleOf(
        *map { pair ->
            pair.key?.let { key ->
                val value = when (val value = pair.value) {
                    is Map<*, *> -> value.toBundle()
                    else -> value
                }
                Pair(key.toString(), value)
            }
        }.filterNotNull().toTypedArray()
    )
}
