/*
 * Handles the system's update and delete broadcasts for the streaks widget and renders it through
 * StreaksWidget. On update it fills its fields from the shared WidgetComponent, then reports and
 * stores a key for each widget not yet recorded, and enqueues StreaksWidgetWorker. On delete it
 * reports each widget, removes its key, and cancels the worker once none of this receiver's
 * widgets remain. Injection has to come before the coroutines, which read the lateinit fields.
 */
package com.belvarex.widget.streaks

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.widget.WidgetAnalytics
import com.belvarex.widget.WidgetAnalytics.trackStreaksWidgetEvent
import com.belvarex.widget.di.WidgetSingleton
import com.belvarex.widget.streaks.data.StreaksWidgetWorker
import com.belvarex.widget.streaks.ui.StreaksWidget
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.d
import timber.log.e

class StreaksGlanceReceiver : GlanceAppWidgetReceiver() {
  override val glanceAppWidget: GlanceAppWidget = StreaksWidget()

  // Injected by Dagger in onUpdate() and onDeleted()
  @Inject
  lateinit var userManager: UserManager

  @Inject
  lateinit var analytics: Analytics

  @Inject
  lateinit var preferencesManager: PersistentPreferencesManager

  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    Timber.tagged("StreaksGlanceReceiver").d { "onUpdate received" }

    // Get the singleton component
    WidgetSingleton.getComponent(context.applicationContext).inject(this)

    // This stored value is the receiver's class name, but update only checks whether the key
    // exists.
    val widgetIdentifier = StreaksGlanceReceiver::class.java.name

    // This work runs in a new background scope, so onUpdate returns before it ends. The stored key
    // marks a widget as counted, so an id sent again in a later update is not reported twice.
    CoroutineScope(Dispatchers.IO).launch {
      // Track widget added only for new widgets
      val newWidgetIds = appWidgetIds.filter { widgetId ->
        !preferencesManager.contains(WidgetUtil.getWidgetKey(widgetId))
      }

      newWidgetIds.forEach { widgetId ->
        try {
          analytics.trackStreaksWidgetEvent(
            WidgetAnalytics.WidgetEvent.WIDGET_ADDED,
            StreaksGlanceReceiver::class.qualifiedName ?: "unknown",
          )

          // Save to SharedPreferences
          val editor = preferencesManager.edit()
          editor.putString(WidgetUtil.getWidgetKey(widgetId), widgetIdentifier)
          editor.apply()
        } catch (e: Exception) {
          Timber.tagged("StreaksGlanceReceiver").e(e) { "Error adding widget" }
        }
      }
    }

    // Enqueued on every update, outside the coroutine, so it does not wait for the analytics calls
    // or preference writes.
    StreaksWidgetWorker.enqueue(context)
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)

    // Get the singleton component
    WidgetSingleton.getComponent(context.applicationContext).inject(this)

    CoroutineScope(Dispatchers.IO).launch {
      appWidgetIds.forEach { widgetId ->
        analytics.trackStreaksWidgetEvent(
          WidgetAnalytics.WidgetEvent.WIDGET_DELETED,
          StreaksGlanceReceiver::class.qualifiedName ?: "unknown",
        )

        Timber.tagged("StreaksGlanceReceiver").d { "Widget deleted: ${WidgetUtil.getWidgetKey(widgetId)}" }

        val editor = preferencesManager.edit()
        editor.remove(WidgetUtil.getWidgetKey(widgetId))
        editor.apply()
      }
    }

    // Cancels the streaks refresh work only when no other streaks widgets remain.
    val remainingIds = AppWidgetManager.getInstance(context)
      .getAppWidgetIds(ComponentName(context, StreaksGlanceReceiver::class.java))
      .filterNot { it in appWidgetIds }
    // The ids being deleted are dropped so they never count as remaining. For example, with
    // installed ids [3, 7] and 7 deleted, [3] remains and the worker keeps running.
    if (remainingIds.isEmpty()) {
      StreaksWidgetWorker.cancel(context)
    }
  }
}
