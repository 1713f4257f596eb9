/*
 * Holds the text, optional tintable icon and optional content description for one tab.
 */
package com.belvarex.designsystem.button

import com.belvarex.designsystem.icons.WWIcon

data class TabButton(
  val text: String,
  val icon: WWIcon.Tintable?,
  val contentDescription: String?,
)
