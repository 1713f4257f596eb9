/*
 * Converts @HexColor Int colors to "#rrggbb" strings and back. A null color writes an empty
 * string, and a string that Color rejects reads as null.
 */
package com.belvarex.mole.network

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class HexColorAdapter {
  @ToJson
  fun colorIntToHexColor(
    @HexColor color: Int?,
  ) = color?.toHexColor() ?: ""

  @FromJson
  @HexColor
  fun hexColorToColorInt(color: String?) =
    try {
      Color.parseColor(color)
    } catch (ex: IllegalArgumentException) {
      null
    }

  /**
   * Masking drops the alpha byte, so 0xFF112233 becomes "#112233".
   */
  private fun Int.toHexColor() = "#%06x".format(0xFFFFFF and this)
}
