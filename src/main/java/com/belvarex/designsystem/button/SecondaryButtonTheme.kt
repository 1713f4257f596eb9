/*
 * Two themes; SecondaryButton passes one to SecondaryButtonDefaults.colors to pick its palette.
 */
package com.belvarex.designsystem.button

enum class SecondaryButtonTheme {
  LIGHT,
  DARK
}
