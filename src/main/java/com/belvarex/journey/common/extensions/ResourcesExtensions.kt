package com.belvarex.journey.common.extensions

import android.content.res.Resources

import androidx.annotation.StringRes

import com.sydalio.android.`$InternalALPlugin`

/** Returns the string for [resId], or an empty string if it can't be resolved. */
fun Resources.getStringOrEmpty(@StringRes resId: Int, vararg params: String): String {
    // Any lookup failure yields "" instead of crashing the caller.
    try {
        // Without params the plain overload is used, so no empty array is passed for formatting.
        return if (params.isEmpty()) {
            `$InternalALPlugin`.getStringNoDefaultValue(this, resId)
        } else {
            `$InternalALPlugin`.getStringNoDefaultValue(this, resId, *params)
        }
    } catch (exception: Exception) {
        // Callers cannot tell a failed lookup from a genuinely empty string.
        return ""
    }
}
