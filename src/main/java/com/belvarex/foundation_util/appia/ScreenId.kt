/*
 * Parcelable inline wrapper for a screen identifier string; its empty companion hosts extension
 * constants.
 */
package com.belvarex.foundation_util.appia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class ScreenId(val value: String) : Parcelable {
    companion object
}
