package com.belvarex.mobile.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.appComponent
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tutorial plugins that PluginInitializer registers, on this version's tutorial API. */
@RunWith(RobolectricTestRunner::class)
class TutorialPluginsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val screen = TutorialScreen<ComponentActivity, Fragment>(Robolectric.buildActivity(ComponentActivity::class.java).get())
    private val userPrefs get() = app.appComponent.userPreferencesManager()

    @After
    fun tearDown() = userPrefs.putBoolean("switch_success_key", false)

    @Test
    fun theSwitchTutorialIsOfferedOnMyDaysFoodScreenOnceAfterASwitch() {
        val plugin = SignUpSwitchTutorialPlugin(app)
        assertFalse(plugin.isEnabled(screen))
        userPrefs.putBoolean("switch_success_key", true)
        assertTrue(plugin.isEnabled(screen))
        val step = plugin.tutorialSteps.single() as TutorialStep.Showcase
        assertTrue(myDayFoodScreenSpec matches step.screen)
        plugin.onShown(step, screen)
        assertFalse(plugin.isEnabled(screen))
    }
}
