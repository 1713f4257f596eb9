/*
 * Holds one tab's left edge and width in Dp, with right derived as their sum. Equality and hashing
 * use only left and width, combined with the usual 31 multiplier, so positions from separate
 * layouts compare equal when their geometry matches. @Immutable declares to Compose that instances
 * never change.
 */
package com.belvarex.uicomponents.tabs

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Deprecated("")
@Immutable
class TabPosition internal constructor(
  val left: Dp,
  val width: Dp,
) {
  val right: Dp
    get() = left + width

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TabPosition) {
      return false
    }
    if (left != other.left) {
      return false
    }
    if (width != other.width) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = left.hashCode()
    result = 31 * result + width.hashCode()
    return result
  }

  /**
   * The text includes the derived right edge as well as the stored values.
   */
  override fun toString(): String = "TabPosition(left=" +
      left +
      ", right=" +
      right +
      ", width=" +
      width +
      ")"
}
