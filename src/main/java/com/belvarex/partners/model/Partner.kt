/*
 * Lists the supported partners, each holding a drawable resource id for its logo, with Moshi
 * adapter generation turned off for the enum.
 */
package com.belvarex.partners.model

import androidx.annotation.DrawableRes
import com.squareup.moshi.JsonClass
import com.belvarex.partners.R

@JsonClass(generateAdapter = false)
enum class Partner(@DrawableRes val logoRes: Int) {
    BREETHE(R.drawable.ic_breethe_logo_horizontal)
}
