/*
 * Pairs a message string with the color its text is drawn in.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.graphics.Color

data class NoDataProperties(
    val message: String,
    val textColor: Color
)
