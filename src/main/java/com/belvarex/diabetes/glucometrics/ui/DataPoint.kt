/*
 * Holds one chart point as a pair of float coordinates.
 */
package com.belvarex.diabetes.glucometrics.ui

data class DataPoint(val xValue: Float, val yValue: Float)
