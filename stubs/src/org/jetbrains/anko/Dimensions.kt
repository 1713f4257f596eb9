// Stand-in for Anko's dimension helpers (org.jetbrains.anko:anko-commons, not served by Maven Central): the members
// the rewards screens call, converting with the context's display metrics.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity
