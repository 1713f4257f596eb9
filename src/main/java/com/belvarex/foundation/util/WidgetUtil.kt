/*
 * Finds this app's home-screen widget providers from manifest meta-data, lists the widget
 * instances placed for each, and can enable or disable a provider. getInstalledWidgetInfo asks
 * getReceiversWithMetaData for receiver class names carrying the appwidget provider meta-data,
 * then queries AppWidgetManager for each provider's widget ids. Ids are recorded in persistent
 * preferences under getWidgetKey, mapped to their provider class. Failures are logged through
 * Timber and swallowed, so callers get partial or empty results instead of exceptions.
 */
package com.belvarex.foundation.util

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.belvarex.foundation.getAppComponent
import kotlinx.serialization.Serializable
import timber.log.Timber
import timber.log.debug
import timber.log.error

object WidgetUtil {
    /**
     * Preference entries are written before the null check, so an id without AppWidgetProviderInfo
     * still gets a mapping but no list entry.
     */
    fun getInstalledWidgetInfo(context: Context): List<WidgetInfo> {
        val widgets = mutableListOf<WidgetInfo>()
        val persistentPreferencesManager = context.getAppComponent().persistentPreferencesManager()
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val providerClassNames = getReceiversWithMetaData(context, "android.appwidget.provider")
            for (providerClassName in providerClassNames) {
                // ComponentName resolves the class name inside this app's package; a provider with
                // no placed widgets yields an empty array.
                val appWidgetIds =
                    appWidgetManager.getAppWidgetIds(ComponentName(context, providerClassName))
                Timber.tagged("WidgetUtil").debug { "WidgetIDs: ${appWidgetIds.toList()}" }
                for (widgetId in appWidgetIds) {
                    val widgetInfo = appWidgetManager.getAppWidgetInfo(widgetId)
                    Timber.tagged("WidgetUtil").debug { "Widget info: $widgetInfo" }
                    // For widget id 42 this stores key WIDGET_ID_42 with the provider class name
                    // as value.
                    persistentPreferencesManager.putString(getWidgetKey(widgetId), providerClassName)
                    if (widgetInfo != null) {
                        widgets.add(WidgetInfo("", providerClassName))
                    } else {
                        Timber.tagged("WidgetUtil").debug { "No widget found" }
                    }
                }
            }
        } catch (ex: Exception) {
            // An exception stops the scan; widgets gathered before it are still returned.
            Timber.tagged("WidgetUtil").error(ex) { "Failed to retrieve widget info" }
        }
        return widgets
    }

    private fun getReceiversWithMetaData(context: Context, metaName: String): List<String> {
        val receivers = mutableListOf<String>()
        try {
            // GET_META_DATA is needed for metaData to be filled; receivers is null when the
            // package declares none, which leaves the list empty.
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA)
                .receivers?.let { activityInfos ->
                    activityInfos.forEach { activityInfo ->
                        activityInfo.metaData?.takeIf { bundle -> bundle.containsKey(metaName) }
                            ?.let { receivers.add(activityInfo.name) }
                    }
                }
        } catch (ex: Exception) {
            Timber.tagged("WidgetUtil").error(ex) { "Failed to retrieve receivers for $metaName" }
        }
        return receivers
    }

    fun setAppWidgetEnabled(
        context: Context,
        widgetReceiver: Class<out AppWidgetProvider?>,
        isEnabled: Boolean
    ) {
        try {
            val receiver = ComponentName(context, widgetReceiver.name)
            // DONT_KILL_APP keeps the app process alive while the component state changes.
            context.packageManager.setComponentEnabledSetting(
                receiver,
                if (isEnabled) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                },
                PackageManager.DONT_KILL_APP,
            )
        } catch (ex: Exception) {
            Timber.tagged("WidgetUtil")
                .error {
                    "Failed to set widget enabled state '$isEnabled' for '$widgetReceiver'"
                }
        }
    }

    fun getWidgetKey(appWidgetId: Int): String {
        return "WIDGET_ID_$appWidgetId"
    }

    /**
     * Serializable with kotlinx.serialization; family is private, so only kind is readable from
     * outside.
     */
    @Serializable data class WidgetInfo(private val family: String, val kind: String)
}
