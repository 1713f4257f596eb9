/*
 * Sets up the Braze SDK for push and in-app messaging. configureSdk turns on verbose logging if
 * the feature flag is set, then configures Braze with the lazily built config. Only if that
 * succeeds does it enable the SDK, install the custom notification factory and register Braze's
 * activity lifecycle listener on the Application. enableSdk and disableSdk wrap Braze's static
 * toggles, so they act on the one process-wide SDK instance.
 */
package com.belvarex.notifications.config.vendor

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.IBrazeNotificationFactory
import com.braze.push.BrazeNotificationFactory
import com.braze.support.BrazeLogger
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.notifications.config.keys.VendorKey

import timber.log.Timber

class BrazeConfig(
    apiKey: VendorKey
) : VendorConfig {

    /**
     * Starts from Braze's standard builder, then forces high priority, the app icon, the brand
     * colour and summary-only group alerts. If the standard builder returns null, no notification
     * is built. A null payload context throws on the colour lookup.
     */
    private val defaultNotification by lazy {
        IBrazeNotificationFactory { payload ->
            BrazeNotificationFactory.instance
                .populateNotificationBuilder(
                    payload.configurationProvider,
                    payload.context,
                    payload.notificationExtras,
                    payload.brazeExtras
                )
                ?.setPriority(NotificationCompat.PRIORITY_HIGH)
                ?.setSmallIcon(R.drawable.ww_logo_blue)
                ?.setColor(ContextCompat.getColor(payload.context!!, R.color.ww100))
                ?.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                ?.build()
        }
    }

    /**
     * Built on first use inside configureSdk. It turns on Firebase Cloud Messaging registration
     * with the sender ID and leaves push deep links for the app to handle.
     */
    private val config by lazy {
        com.braze.configuration.BrazeConfig.Builder()
            .setApiKey(apiKey.key)
            .setCustomEndpoint(CUSTOM_ENDPOINT)
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setHandlePushDeepLinksAutomatically(false)
            .setFirebaseCloudMessagingSenderIdKey(FIREBASE_SENDER_ID)
            .build()
    }

    override fun configureSdk(context: Context) {
        // Set before configure so that configuration itself is logged verbosely.
        if (isEnabled(TrackerFeatures.BRAZE_VERBOSE_LOGGING)) {
            BrazeLogger.logLevel = Log.VERBOSE
        }
        // On failure, only a debug log is written: no factory or lifecycle listener is installed.
        if (Braze.configure(context, config)) {
            enableSdk(context)
            Braze.customBrazeNotificationFactory = defaultNotification
            (context.applicationContext as Application)
                .registerActivityLifecycleCallbacks(
                    BrazeActivityLifecycleCallbackListener()
                )
        } else {
            Timber.d("Error configuring Braze")
        }
    }

    override fun disableSdk(context: Context) {
        Timber.d("Braze Sdk disabled")
        Braze.disableSdk(context)
    }

    override fun enableSdk(context: Context) {
        Timber.d("Braze Sdk enabled")
        Braze.enableSdk(context)
    }

    companion object {
        private const val CUSTOM_ENDPOINT = "sdk.iad-02.braze.com"
        private const val FIREBASE_SENDER_ID = "YOUR_FIREBASE_SENDER_ID"
    }
}
