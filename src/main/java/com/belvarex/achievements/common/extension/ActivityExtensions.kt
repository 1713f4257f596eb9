/*
 * Reads a Parcelable extra from the activity's intent, returning the default when missing.
 */
package com.belvarex.achievements.common.extension

import android.app.Activity
import android.os.Parcelable

inline fun <reified T : Parcelable> Activity.getParcelableOrDefault(
        key: String,
        default: T
): T {
    val parcelable = intent.extras?.getParcelable<T>(key)

    return parcelable ?: default
}
