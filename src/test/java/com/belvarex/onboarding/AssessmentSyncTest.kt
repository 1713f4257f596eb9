/*
 * Runs the assessment sync login plugin for a signed-in member twice: first with no assessment
 * base URL set, then against a server. That server reports the sign-up program's assessment done
 * and the current members' one not done. Each run is awaited off the main thread. The test then
 * reads the My Day block flag from temp preferences and the completion flags kept on the stored
 * user.
 */
package com.belvarex.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.common.getSignUpProgramType
import com.belvarex.onboarding.di.ASSESSMENT_BASE_URL
import com.belvarex.onboarding.tutorial.plugin.AssessmentSyncLoginPlugin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.assessment.AssessmentServer

/**
 * The sign-in's assessment sync: the member's completion of the sign-up program's assessment (and not of the current
 * members' one) comes from the assessment service and My Day opens; without the service, a member with no ZPF mix
 * has My Day blocked.
 */
@RunWith(RobolectricTestRunner::class)
class AssessmentSyncTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Variants are keyed by program slug: the sign-up program's is completed, the current members'
     * is not.
     */
    private val server = AssessmentServer()
        .setVariant(FoodProgramTypeSlug.toString(getSignUpProgramType(false)), true)
        .setVariant(FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_CURRENT), false)

    /**
     * The cached onboarding graph is dropped before and after each test.
     */
    @Before
    fun setUp() = dropOnboardingGraph()

    @After
    fun tearDown() {
        dropOnboardingGraph()
        NetworkingSettings.remove(ASSESSMENT_BASE_URL)
        server.stop()
    }

    /**
     * join waits for the plugin's work, so the checks see what it wrote.
     */
    private fun sync(user: User) = offMain { AssessmentSyncLoginPlugin().invoke(AndroidPlugin.Input(app, user)).join() }

    private fun myDayBlocked() = app.getAppComponent().tempPreferencesManager().getBoolean("SHOULD_BLOCK_MY_DAY_KEY", false)

    @Test
    fun theServicesStatusesAreKeptAndWithoutItAMemberWithNoMixWaits() {
        val member = User(region = Region.UNITED_STATES, username = "ada_l")
        runBlocking { signIn(member) }
        sync(member)
        // With no service to ask, this member, who has no ZPF mix, gets My Day blocked.
        assertTrue(myDayBlocked())

        NetworkingSettings.putString(ASSESSMENT_BASE_URL, server.baseUrl())
        sync(member)
        // Once the service answers, the same sync clears the block.
        assertFalse(myDayBlocked())
        val kept = app.getAppComponent().userManager().getUserBlocking()!!.additionalSettings
        // Only the sign-up program's completion is stored as true; the current members' stays
        // false.
        assertTrue(kept.hasCompletedFoodProgram2022Assessment)
        assertFalse(kept.hasCompletedFoodProgram2022CurrentUserAssessment)
    }
}
