/*
 * Resolves a string resource, formatted with params when any are given, and returns an empty
 * string instead of throwing when the lookup fails.
 */
package com.belvarex.rewards.common.extensions

import android.content.res.Resources
import com.sydalio.android.`$InternalALPlugin`

fun Resources.getStringOrEmpty(
    resId: Int,
    vararg params: String
): String {
    return try {
        when {
            params.isEmpty() -> `$InternalALPlugin`.getStringNoDefaultValue(this, resId)
            else -> `$InternalALPlugin`.getStringNoDefaultValue(this, resId, *params)
        }
    } catch (ex: Exception) {
        ""
    }
}
