/*
 * Declares the Dagger graph for notifications, which supplies chat, vendor config, facade, repo
 * and user manager and injects the login and logout plugins and the settings screen. The companion
 * builds the graph once from the app component and reuses it afterwards.
 */
package com.belvarex.notifications.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.notifications.config.vendor.VendorConfig
import com.belvarex.notifications.facade.NotificationFacade
import com.belvarex.notifications.plugin.login.NotificationLoginPlugin
import com.belvarex.notifications.plugin.logout.NotificationLogoutPlugin
import com.belvarex.notifications.repo.NotificationsRepo
import com.belvarex.notifications.settings.NotificationSettingsActivity

interface NotificationComponent {

    fun wwChatFeature(): WWChatFeature
    val vendorConfig: VendorConfig
    fun notificationFacade(): NotificationFacade
    fun notificationsRepo(): NotificationsRepo
    fun userManager(): UserManager

    fun inject(plugin: NotificationLoginPlugin)
    fun inject(plugin: NotificationLogoutPlugin)

    fun inject(activity: NotificationSettingsActivity)

    companion object {
        @Volatile
        private var component: NotificationComponent? = null

        // Synchronized makes the null check and the build one step, so concurrent first calls
        // cannot create two graphs. The context matters only on the first call, because later
        // calls return the cached component.
        @Synchronized
        fun getComponent(context: Context): NotificationComponent {
            return component ?: DaggerNotificationComponent
                .builder()
                .appComponent(getAppComponent(context))
                .build()
                .also { component = it }
        }
    }
}
