package com.belvarex.myday.deeplink

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.notifications.settings.NotificationSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My Day's and explore's links as the app's PluginInitializer registers them: /macros opens My Day, the explore links
 * open the explore tab with the link for it to pick its tab, /notification-settings opens the notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class MyDayLinksTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(link: String) = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app$link"))!! }

    @Test
    fun theTabLinksOpenTheirTabsAndTheSettingsLinkTheNotificationSettings() {
        val myDay = open("/macros").single()
        assertEquals(MainActivity::class.java.name, myDay.component?.className)
        assertEquals("food:dashboard", myDay.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id")?.value)

        val link = Uri.parse("belvarex://app/explore-menopause")
        val explore = open(link.path!!).single()
        assertEquals("explore", explore.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id")?.value)
        assertEquals(link, explore.getParcelableExtra<Uri>("exploreTab"))

        assertEquals(NotificationSettingsActivity::class.java.name, open("/notification-settings").single().component?.className)
    }
}
