package com.belvarex.mole.data

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A card's badge (e.g. a premium label): its text and, as "#RRGGBB", the colour of that text.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Badge(
    val text: String? = null,
    val textColor: String? = null,
) : Parcelable {
    /** The text colour; null when there is none or it is not a colour. */
    fun getTextColor(context: Context): Int? =
        textColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
