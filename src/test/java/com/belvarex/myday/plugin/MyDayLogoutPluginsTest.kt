package com.belvarex.myday.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.myday.MyDayFeature
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.expandedmeallog.plugin.ExpandedMealLogTutorialPlugin
import com.belvarex.myday.ui.MyDayMoleFoodFragment
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.model.TutorialScreen
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * My Day's coachmarks and graph at a logout, with the plugins as the app's PluginInitializer registers them: the
 * track-breakfast and expanded meal log coachmarks that the meal log switched on are off for the next member, and
 * My Day's graph is built anew.
 */
@RunWith(RobolectricTestRunner::class)
class MyDayLogoutPluginsTest {

    private val forced = MutableProviderSettings("experiments_forced")
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        forced.clear()
        MyDaySingleton.logout()
    }

    @Test
    fun aLogoutSwitchesTheMealLogCoachmarksOffAndDropsMyDaysGraph() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "ana_t")) }
        forced.store(ForcedFlag(1, ExperimentId(MyDayFeature.ONBOARDING_COACHMARKS.name), true))
        val myDay = TutorialScreen(Robolectric.buildActivity(ComponentActivity::class.java).get(), MyDayMoleFoodFragment())
        val breakfast = Plugins[MyDayTrackBreakfastTutorialPlugin::class.java]
        val expandedLog = Plugins[ExpandedMealLogTutorialPlugin::class.java]
        assertFalse(breakfast.isEnabled(myDay))

        // The meal log switches them on (an empty meal, a meal with items).
        breakfast.enable()
        expandedLog.enable()
        assertTrue(breakfast.isEnabled(myDay) && expandedLog.isEnabled(myDay))
        val graph = MyDaySingleton.getMyDayComponent(app)

        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        assertFalse(breakfast.isEnabled(myDay))
        assertFalse(expandedLog.isEnabled(myDay))
        assertNotSame(graph, MyDaySingleton.getMyDayComponent(app))
    }
}
