/*
 * A tag string with a mutable enabled flag that can be both parcelled and serialized to JSON.
 */
package com.belvarex.food.whatsinyourfridge.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Tag(val value: String, var enabled: Boolean = false): Parcelable {
    /**
     * Prints the value, then the flag, e.g. "egg false".
     */
    override fun toString(): String {
        return "$value $enabled"
    }
}
