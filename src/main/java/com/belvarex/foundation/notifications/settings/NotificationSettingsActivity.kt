/*
 * Shows a settings screen built from the settings views of every notification plugin, plus a group
 * that warns when the app's notifications are turned off. Plugins come from the
 * NotificationFacade's plugin manager, and onCreate adds one view per plugin to a container, once.
 * The disabled-state check runs on every onStart. Its button opens the system notification
 * settings for this app, using an intent chosen by API level.
 */
package com.belvarex.foundation.notifications.settings

import android.content.Intent
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat

import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.di.FoundationComponent
import com.belvarex.foundation.notifications.NotificationFacade
import com.belvarex.foundation.ui.activity.ToolbarActivity

import javax.inject.Inject

class NotificationSettingsActivity : ToolbarActivity() {

    private val facade: NotificationFacade by lazy { appComponent.notificationFacade() }
    private lateinit var disabledGroup: Group

    @Inject
    protected lateinit var notificationManager: NotificationManagerCompat

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen here, before onStart reads notificationManager, because the
        // lateinit field would throw if it were read unset.
        FoundationComponent.getComponent(this).notificationComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)

        disabledGroup = findViewById(R.id.notificationsSettingsDisabledGroup)
        addSettingViews()
    }

    override fun onStart() {
        super.onStart()
        // The check is repeated on every start, so the warning hides once the user enables
        // notifications in system settings and comes back.
        checkIfNotificationsDisabled()
    }

    private fun addSettingViews() = facade.getPluginManager().getPluginSet().let { plugins ->
        plugins.forEach { plugin->
            findViewById<ViewGroup>(R.id.notificationsSettingsContainer).addView(plugin.settingsView(this))
        }
    }

    private fun checkIfNotificationsDisabled() =
            notificationManager.areNotificationsEnabled().let { value ->
        when {
            value -> disabledGroup.visibility = View.GONE
            !value -> {
                disabledGroup.visibility = View.VISIBLE
                findViewById<Button>(R.id.notificationsDisabledCta).setOnClickListener { startActivity(implicitSettingsIntent)}

            }
        }
    }

    private val implicitSettingsIntent: Intent
        get() {
            return Intent().apply {
                // From API 26 the public settings action and package extra are used. Older
                // releases get the string action with package and uid extras.
                val isOreoOrLater = Build.VERSION.SDK_INT >= VERSION_CODES.O
                when {
                    isOreoOrLater -> {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    }
                    !isOreoOrLater -> {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("app_package", packageName)
                        putExtra("app_uid", applicationInfo.uid)
                    }
                }
            }
        }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }
}
