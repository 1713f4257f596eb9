/*
 * Returns a Parcelable from fragment arguments, or the default when arguments or key are absent.
 */
package com.belvarex.achievements.common.extension

import android.os.Parcelable
import androidx.fragment.app.Fragment

inline fun <reified T : Parcelable> Fragment.getParcelableOrDefault(
        key: String,
        default: T
): T {
    val parcelable = arguments?.getParcelable<T>(key)

    return parcelable ?: default
}
