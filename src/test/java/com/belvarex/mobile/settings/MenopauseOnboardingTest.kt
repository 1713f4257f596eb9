/*
 * Checks the two ways a member turns menopause on: the onboarding link's sheet with its Get
 * started button, and the switch on the menopause setting opened from settings. Each test signs in
 * against a local sign-in server, resets the settings singleton and builds the started activities
 * with Robolectric. It drives Compose through semantics nodes found by their text or toggle state.
 * Saving is checked on the server's stored identity fields. Teardown closes the screens, resets
 * the singleton again, signs out and stops the server.
 */
package com.belvarex.mobile.settings

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.settings.di.MainSettingsSingleton
import com.belvarex.mobile.settings.ui.activity.MenopauseOnboardingActivity
import com.belvarex.mobile.settings.ui.activity.MenopauseSettingsActivity
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.mobile.settings.ui.activity.SetupMenopauseSettingsSection
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.signin.SignInServer

/**
 * The menopause onboarding link (registered by the app's PluginInitializer) opens its sheet; Get started saves menopause on.
 * The settings' menopause row opens the menopause setting, whose switch saves the member's choice.
 */
@RunWith(RobolectricTestRunner::class)
class MenopauseOnboardingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * Activities built in the tests, closed in tearDown in the order they were opened.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Runs after the sign-in, so the settings singleton starts without state from an earlier
        // test.
        MainSettingsSingleton.logout()
    }

    @After
    fun close() {
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        MainSettingsSingleton.logout()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        server.stop()
    }

    @Test
    fun theOnboardingLinkOpensTheSheetAndGetStartedSavesMenopauseOn() {
        // Only resolves the link to intents; none is started.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/menopause-onboarding")) }
        // The onboarding activity is the last of the intents the link resolves to.
        assertEquals(MenopauseOnboardingActivity::class.java.name, intents!!.last().component?.className)
        screens += Robolectric.buildActivity(MenopauseOnboardingActivity::class.java, intents.last()).setup()
        wakeComposeDispatcher()

        val getStarted = app.getString(R.string.menopause_get_started)
        // A lambda rather than a value, because the Compose nodes are queried again on each call
        // as the sheet recomposes.
        val button = {
            composeNodes().firstOrNull {
                // Matches a clickable node whose text contains the Get started label.
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == getStarted }
            }
        }
        waitFor(getStarted, step = ::pumpMainLooper) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The save goes to the server, so the test waits until the server has recorded it.
        waitFor("menopause saved on", step = ::pumpMainLooper) { savedMenopauseOn() }
    }

    private fun savedMenopauseOn() =
        server.identityFields("kim").any { it.getString("name") == "hasMenopause" && it.getString("value") == "true" }

    @Test
    fun theMenopauseRowOpensTheSettingWhoseSwitchSavesMenopauseOn() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).also { screens += it }.setup().get()
        // Runs the menopause section's action directly, which starts the menopause setting from
        // settings.
        SetupMenopauseSettingsSection(settings)()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(MenopauseSettingsActivity::class.java.name, opened.component?.className)
        screens += Robolectric.buildActivity(MenopauseSettingsActivity::class.java, opened).setup()
        wakeComposeDispatcher()

        // Nothing saved yet: the fetched setting turns the switch off.
        fun switch(state: ToggleableState) = composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == state }
        // The setting is fetched first, and with nothing saved the switch shows off.
        waitFor("the switch off", step = ::pumpMainLooper) { switch(ToggleableState.Off) != null }
        switch(ToggleableState.Off)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both the saved value on the server and the switch turned on.
        waitFor("menopause saved on", step = ::pumpMainLooper) { savedMenopauseOn() && switch(ToggleableState.On) != null }
        val getStarted = app.getString(R.string.menopause_get_started)
        // Turning menopause on in the setting also brings up the onboarding sheet with its Get
        // started text.
        waitFor("the onboarding sheet", step = ::pumpMainLooper) {
            composeNodes().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == getStarted } }
        }
    }
}
