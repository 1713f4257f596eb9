package com.belvarex.myday.deeplink

import android.app.Application
import android.net.Uri
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.notifications.settings.NotificationSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.signin.SignInServer

/**
 * My Day's and explore's links as the app's PluginInitializer registers them: /macros opens My Day, the explore links
 * open the explore tab with the link for it to pick its tab, /notification-settings opens the notification settings,
 * /shop the shop in the web view with the member's session.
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

    @Test
    fun theShopLinkOpensTheShopInTheWebViewWithTheMembersSession() {
        val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
        try {
            NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
            offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
            // The link's intent waits for the session cookie, which the web view's cookie store sets on the main thread.
            val shop = offMain { open("/shop") }.single()
            assertEquals(CustomWebViewActivity::class.java.name, shop.component?.className)
            val url = shop.getStringExtra("extraUrl")!!
            assertEquals("https://www.brand-us.example/shop", url)
            val idToken = app.getAppComponent().tokensManager().getToken(TokenType.ID).rawToken
            waitFor("the session cookie") { CookieManager.getInstance().getCookie(url) != null }
            assertEquals("wwSession=$idToken", CookieManager.getInstance().getCookie(url))
        } finally {
            offMain { app.getAppComponent().authFacade().logoutInternal(app) }
            NetworkingSettings.remove(SIGN_IN_BASE_URL)
            signIn.stop()
        }
    }
}
