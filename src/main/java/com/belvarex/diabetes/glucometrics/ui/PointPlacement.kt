/*
 * Placement categories for a plotted point relative to the target range.
 */
package com.belvarex.diabetes.glucometrics.ui

enum class PointPlacement {
    InRange,
    BelowRange,
    AboveRange,
    OnMaximum,
    Unspecified
}
