package com.belvarex.mobile

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.firstSignInScreensSeen
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start registers its plugins (PluginInitializer, one of the manifest's App Startup entries). */
@RunWith(RobolectricTestRunner::class)
class PluginInitializerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The region the login plugin sets is kept in the process-wide networking settings: later tests' members are in the US. */
    @After
    fun forgetRegion() {
        NetworkingSettings.remove("region")
    }

    @Test
    fun atSignInItsLoginPluginsRunAndItsSettingsLinkOpensSettingsOverTheMainScreen() {
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_KINGDOM, username = "kim", isProfileCompleted = true)
        offMain { signIn(user); firstSignInScreensSeen() }
        val link = Uri.parse(app.getString(R.string.deeplink_settings))
        val start = Robolectric.buildActivity(FragmentActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        offMain { LoginPlugin.invokePostLogin(start, user) }

        // RegionSyncLoginPlugin: the member's region is the app's.
        assertEquals(Region.UNITED_KINGDOM, app.getAppComponent().regionProvider().currentRegion)
        // SettingsDeepLinkPlugin: most recent first, settings on top of the main screen.
        val started = generateSequence { shadowOf(start).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(SettingsActivity::class.java.name, MainActivity::class.java.name), started)
    }
}
