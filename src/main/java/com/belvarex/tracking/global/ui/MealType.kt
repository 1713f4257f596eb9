/*
 * Pairs a meal type name with its label string resource and tintable icon.
 */
package com.belvarex.tracking.global.ui

import androidx.annotation.StringRes
import com.belvarex.designsystem.icons.WWIcon

internal data class MealType(
  val name: String,
  @StringRes val text: Int,
  val icon: WWIcon.Tintable,
)
