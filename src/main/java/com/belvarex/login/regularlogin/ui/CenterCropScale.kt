/*
 * Holds horizontal and vertical scale factors for a center-crop fit.
 */
package com.belvarex.login.regularlogin.ui

internal data class CenterCropScale(val scaleX: Float, val scaleY: Float)
