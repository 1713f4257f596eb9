/*
 * Restarts the main activity when getMainActivityIntent starts resolving to a different class.
 * previousClassName holds the main activity class last recorded. When that class starts again
 * while the intent names another class, the new main activity is started and the old one finished.
 * Destroying that activity clears the record.
 */
package com.belvarex.foundation

import android.app.Activity

import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks

object MainActivitySwitchLifecycleCallbacks : SimpleActivityLifecycleCallbacks {

  private var previousClassName: String? = null

  override fun onActivityStarted(activity: Activity) {
    val className = activity::class.qualifiedName ?: return
    val application = activity.baseApplication
    val mainActivityIntent = application.getMainActivityIntent(activity)
    // Falls back to the resolved entry's targetActivity when the intent names no explicit
    // component.
    val mainActivityClassName = mainActivityIntent.component?.className
      ?: activity.packageManager.resolveActivity(mainActivityIntent, 0)?.activityInfo?.targetActivity

    val shouldSwitch =
      mainActivityClassName != null && mainActivityClassName != previousClassName
    when {
      // First sighting: a class is recorded only when the started activity is itself the current
      // main one.
      shouldSwitch && previousClassName == null && className == mainActivityClassName -> {
        previousClassName = mainActivityClassName
      }
      shouldSwitch && className == previousClassName -> {
        previousClassName = mainActivityClassName
        activity.startActivity(mainActivityIntent)
        activity.finish()
      }
      else -> Unit
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    if (activity::class.qualifiedName == previousClassName) {
      previousClassName = null
    }
  }
}
