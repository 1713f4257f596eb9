/*
 * Adds sizing query parameters to a URI. optimize passes width, dpr, height and fit in turn
 * through updateOrAppendQueryParam, and each call builds a new Uri from the previous result.
 */
package com.belvarex.mole.blocks.util

import android.net.Uri
import androidx.compose.ui.unit.IntSize

fun Uri.optimize(size: IntSize, dpr: Float): Uri {

  // Only a URI that already has a query gets the sizing parameters; a bare path comes back
  // unchanged.
  return if (queryParameterNames.isNotEmpty()) {
      updateOrAppendQueryParam("width", size.width.toString())
      .updateOrAppendQueryParam("dpr", dpr.toString())
      .updateOrAppendQueryParam("height", size.height.toString())
      .updateOrAppendQueryParam("fit", "cover")
  } else this
}

fun Uri.updateOrAppendQueryParam(paramName: String, newValue: String): Uri {
  // A blank value leaves the URI exactly as it was.
  if (newValue.isBlank()) {
    return this
  }
  val uriBuilder = this.buildUpon()
  val queryParamNames = this.queryParameterNames.toMutableList()
  if (queryParamNames.contains(paramName)) {
    //clear all query params before rebuilding
    uriBuilder.clearQuery()
    // Rebuilds the query in its original name order, so a replaced parameter keeps its place. For
    // example, a=1&width=5 becomes a=1&width=300.
    queryParamNames.forEach { paramNameToRebuild ->
      if (paramNameToRebuild == paramName) {
        uriBuilder.appendQueryParameter(paramNameToRebuild, newValue)
      } else {
        uriBuilder.appendQueryParameter(
          paramNameToRebuild,
          this.getQueryParameter(paramNameToRebuild)
        )
      }
    }
  } else {
    uriBuilder.appendQueryParameter(paramName, newValue)
  }
  return uriBuilder.build()
}
