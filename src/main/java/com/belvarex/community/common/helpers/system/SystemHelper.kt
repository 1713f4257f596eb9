package com.belvarex.community.common.helpers.system

import android.app.ActivityManager
import android.content.Context

object SystemHelper {

  /**
   * Returns true when the per-app memory class of the device is 64 MB or less.
   */
  fun isMemoryLow(context: Context?): Boolean {
    // A null context or missing service counts as not low on memory.
    val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return activityManager != null && activityManager.memoryClass <= 64
  }

}
