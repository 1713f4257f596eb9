/*
 * Parcelable badge variants for a navigation item: none, a small badge, or a number paired with a
 * private max.
 */
package com.belvarex.mole.appia.plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class BadgeType : Parcelable {
  @Parcelize
  data object None : BadgeType()

  @Parcelize
  data object Small : BadgeType()

  @Parcelize
  data class Number(
    val number: Int,
    private val max: Int
  ) : BadgeType()
}
