/*
 * Wraps a chart x value in days as a typed map key.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

@JvmInline
value class Xvalue(val value: Float)
