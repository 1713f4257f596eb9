package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.belvarex.foundation.ui.widget.setLayoutHeight
import com.belvarex.foundation.ui.widget.setMarginTop

object WindowInsetsUtil {

  fun applyWindowInsets(
    viewWithInsets: View,
    viewToPad: View,
    vararg viewsToShift: View,
  ) {
    shiftToolbar(viewWithInsets, viewToPad, *viewsToShift)
  }

  /**
   * @param viewWithInsets the view whose window insets are listened to.
   * @param viewToPad resized to the status bar plus action bar height and padded at the top by the status bar height.
   * @param viewsToShift other views whose top margin is set to the status bar plus action bar height.
   */
  private fun shiftToolbar(
    viewWithInsets: View,
    viewToPad: View,
    vararg viewsToShift: View,
  ) {
    viewWithInsets.setOnApplyWindowInsetsListener { _, insets ->
      resizeAndShift(viewToPad, insets.systemWindowInsetTop, getActionBarHeight(viewWithInsets.context), *viewsToShift)
      // The insets are returned unconsumed so that child views still receive them.
      insets
    }
  }

  internal fun getActionBarHeight(context: Context): Int {
    var actionBarHeight = 0
    val tv = TypedValue()
    // If the theme does not resolve actionBarSize, the height stays 0, so only the status bar
    // height is applied.
    if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      // The theme value is a dimension, converted to whole pixels with the display metrics, e.g.
      // 56dp at density 3 gives 168px.
      actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
    }
    return actionBarHeight
  }

  internal fun resizeAndShift(
    view: View,
    statusBarHeight: Int,
    actionBarHeight: Int,
    vararg viewsToShift: View,
  ) {
    // With a 72px status bar and a 168px action bar, the view is 240px tall and the shifted views
    // start 240px down.
    val statusBarPlusActionBarHeight = statusBarHeight + actionBarHeight
    view.setLayoutHeight(statusBarPlusActionBarHeight)
    // Top padding keeps the view's content below the status bar; any existing left, right and
    // bottom padding is set to 0.
    view.setPadding(0, statusBarHeight, 0, 0)
    viewsToShift.forEach {
      it.setMarginTop(statusBarPlusActionBarHeight)
    }

    // A layout pass is requested after the height, padding and margins change.
    view.requestLayout()
  }
}
