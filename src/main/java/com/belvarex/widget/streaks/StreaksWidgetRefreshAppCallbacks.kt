/*
 * Keeps the streaks widget receiver's enabled state matched to the STREAKS_WIDGET_2025 feature
 * flag each time the app moves to the foreground or the background. Only the background path also
 * schedules the refresh worker. It does this when the installed-widget list contains a kind equal
 * to the receiver's qualified class name and the flag is on.
 */
package com.belvarex.widget.streaks

import android.app.Application
import androidx.work.ExistingPeriodicWorkPolicy
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.widget.feature.WidgetFeature
import com.belvarex.widget.streaks.data.StreaksWidgetWorker

object StreaksWidgetRefreshAppCallbacks : AppCallbacks {
    override fun onBackground(application: Application) {
        super.onBackground(application)

        // Each installed widget is reduced to its kind string, so the check that follows is a
        // plain string match against the receiver's fully qualified class name.
        val activeWidgets =
            WidgetUtil.getInstalledWidgetInfo(application.applicationContext).map { it.kind }
        val isActiveWidget =
            activeWidgets.contains(StreaksGlanceReceiver::class.qualifiedName.toString())

        val isWidgetEnabled = isEnabled(WidgetFeature.STREAKS_WIDGET_2025)
        WidgetUtil.setAppWidgetEnabled(
            context = application,
            widgetReceiver = StreaksGlanceReceiver::class.java,
            isEnabled = isWidgetEnabled
        )

        // Enqueue Streaks Background Worker ONLY if user has added the widget and it's enabled.
        if (isActiveWidget && isWidgetEnabled) {
            // CANCEL_AND_REENQUEUE replaces any schedule under the same unique name. Each
            // background transition therefore restarts the six-hour cycle rather than adding a
            // second periodic job.
            StreaksWidgetWorker.enqueue(
                context = application.applicationContext,
                existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
            )
        }
    }

    override fun onForeground(application: Application) {
        super.onForeground(application)

        val isWidgetEnabled = isEnabled(WidgetFeature.STREAKS_WIDGET_2025)
        WidgetUtil.setAppWidgetEnabled(
            context = application,
            widgetReceiver = StreaksGlanceReceiver::class.java,
            isEnabled = isWidgetEnabled
        )
    }
}
