/*
 * Asks two tutorial plugins from Plugins whether they are enabled for one TutorialScreen. That
 * screen is built from an activity that never goes through setup() and a MyDayMoleFoodFragment
 * that is never attached. The member lambda signs in a fresh user with the given entitlements and
 * menopause flag, then queries both plugins, so each answer reflects the user signed in by that
 * same call.
 */
package com.belvarex.myday.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.AdditionalFields
import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.foundation.auth.user.model.Health
import com.belvarex.foundation.auth.user.model.Settings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.myday.ui.MyDayMoleFoodFragment
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.model.TutorialScreen
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The coachmarks of My Day's workshops button, as the app's PluginInitializer registers them: a premium member gets
 * the workshops one, or, with menopause in their health settings, the menopause workshops one; others neither.
 */
@RunWith(RobolectricTestRunner::class)
class WorkshopCoachmarksTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun premiumMembersGetTheWorkshopsOrTheMenopauseCoachmark() {
        val myDay = TutorialScreen(Robolectric.buildActivity(ComponentActivity::class.java).get(), MyDayMoleFoodFragment())
        val workshops = Plugins[WorkshopTutorialPlugin::class.java]
        val menopause = Plugins[MenopauseTutorialPlugin::class.java]
        // Both entitlements form the premium set; the third case keeps only MonthlyPass, which is
        // not enough for either coachmark.
        val premium = setOf(Entitlement.MonthlyPass, Entitlement.RecurlyStudio)
        val member = { entitlements: Set<Entitlement>, hasMenopause: Boolean ->
            offMain {
                // Each call signs in a new random user, replacing the one before, and sets the
                // menopause flag through AdditionalFields(Settings(Health(...))).
                signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "lou_m", entitlements = entitlements,
                    additionalFields = AdditionalFields(Settings(Health(hasMenopause)))))
            }
            listOf(workshops.isEnabled(myDay), menopause.isEnabled(myDay))
        }

        // Premium without menopause gives [workshops true, menopause false].
        assertEquals(listOf(true, false), member(premium, false))
        // Premium with menopause swaps them to [false, true], so the two coachmarks are never both
        // enabled.
        assertEquals(listOf(false, true), member(premium, true))
        assertEquals(listOf(false, false), member(setOf(Entitlement.MonthlyPass), false))
    }
}
