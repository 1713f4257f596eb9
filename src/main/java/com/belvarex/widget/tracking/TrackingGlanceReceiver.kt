/*
 * Handles app widget lifecycle broadcasts for the tracking widget, which is drawn by
 * TrackingWidget. On update it reports an added event for each widget id that has no setup flag in
 * persistent preferences, then stores that flag and a receiver-name entry. It enqueues
 * TrackingWidgetWorker when a user is present. On delete it reports a deleted event for each id,
 * removes both preference entries, and cancels the worker once no widget of this receiver remains.
 */
package com.belvarex.widget.tracking

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.widget.WidgetAnalytics
import com.belvarex.widget.WidgetAnalytics.trackTrackingWidgetEvent
import com.belvarex.widget.di.WidgetSingleton
import com.belvarex.widget.tracking.data.TrackingWidgetWorker
import com.belvarex.widget.tracking.ui.TrackingWidget
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.debug
import timber.log.error
import timber.log.info

class TrackingGlanceReceiver : GlanceAppWidgetReceiver() {

    @Inject lateinit var preferencesManager: PersistentPreferencesManager

    @Inject lateinit var analytics: Analytics

    @Inject
    lateinit var userManager: UserManager

    override val glanceAppWidget: GlanceAppWidget = TrackingWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Injection has to happen before the coroutine reads preferencesManager and analytics,
        // because reading a lateinit field before it is set throws.
        WidgetSingleton.getComponent(context.applicationContext).inject(this@TrackingGlanceReceiver)
        // Nothing waits for this coroutine, so the remaining-widget check below can run before the
        // preference removals finish.
        CoroutineScope(Dispatchers.IO).launch {
            for (appWidgetId in appWidgetIds) {
                analytics.trackTrackingWidgetEvent(
                    widgetEvent = WidgetAnalytics.WidgetEvent.WIDGET_DELETED,
                    widgetReceiverName = TrackingGlanceReceiver::class.qualifiedName ?: "unknown"
                )
                Timber.tagged("TrackingGlanceReceiver")
                    .debug { "Widget deleted: ${WidgetUtil.getWidgetKey(appWidgetId)}" }
                preferencesManager.edit {
                    // Both keys written in onUpdate are removed, so no entry is left behind for a
                    // deleted id.
                    remove(getWidgetKey(appWidgetId))
                    remove(WidgetUtil.getWidgetKey(appWidgetId))
                }
            }
        }
        // The worker is cancelled only once no tracking widgets remain.
        val remainingIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, TrackingGlanceReceiver::class.java))
        // An empty array means no widget of this receiver is still bound, so the periodic work has
        // nothing left to refresh.
        if (remainingIds.isEmpty()) {
            TrackingWidgetWorker.cancel(context)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetSingleton.getComponent(context.applicationContext).inject(this@TrackingGlanceReceiver)
        val widgetIdentifier = TrackingGlanceReceiver::class.java.name
        CoroutineScope(Dispatchers.IO).launch {
            // Only widgets that have not been recorded as set up yet
            val newWidgetIds = appWidgetIds.filterNot { appWidgetId ->
                preferencesManager.contains(getWidgetKey(appWidgetId))
            }
            // For example, with ids [5, 7] and TRACKING_WIDGET_SETUP_5 already stored, the result
            // is [7], so each id reports WIDGET_ADDED only once.
            for (appWidgetId in newWidgetIds) {
                // A failure is logged and the loop moves on to the next id. The failed id stays
                // unmarked, so a later update tries it again.
                try {
                    analytics.trackTrackingWidgetEvent(
                        widgetEvent = WidgetAnalytics.WidgetEvent.WIDGET_ADDED,
                        widgetReceiverName = TrackingGlanceReceiver::class.qualifiedName ?: "unknown"
                    )
                    preferencesManager.edit {
                        putBoolean(getWidgetKey(appWidgetId), true)
                        putString(WidgetUtil.getWidgetKey(appWidgetId), widgetIdentifier)
                    }
                } catch (E: Exception) {
                    Timber.tagged("TrackingGlanceReceiver")
                        .error(E) { "Error adding widget" }
                }
            }
        }

        // This runs on every update, apart from the coroutine, so the worker is enqueued even when
        // every id was already recorded.
        if (userManager.containsUser()) {
            Timber.tagged("TrackingWidgetWorker").info { "SUCCESS: User present. Enqueuing worker..." }
            TrackingWidgetWorker.enqueue(context)
        } else {
            Timber.tagged("TrackingWidgetWorker")
                .error { "FAILURE: No user present on update ${System.currentTimeMillis()}" }
        }
    }

    /**
     * For example, id 12 gives "TRACKING_WIDGET_SETUP_12".
     */
    private fun getWidgetKey(appWidgetId: Int) = "TRACKING_WIDGET_SETUP_$appWidgetId"
}
