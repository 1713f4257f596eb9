/*
 * Two display flags: by default the header is on and the image header is off.
 */
package com.belvarex.sheets

data class BottomSheetConfig(
    val hasHeader: Boolean = true,
    val hasImageHeader: Boolean = false
)
