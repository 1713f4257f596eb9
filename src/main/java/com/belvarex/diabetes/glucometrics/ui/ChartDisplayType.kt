/*
 * Each chart mode carries its window length in hours, with Daily at 24 and Rolling at 16.
 */
package com.belvarex.diabetes.glucometrics.ui

enum class ChartDisplayType(val hoursDisplayed: Int) {
  Daily(24),
  Rolling(16)
}
