/*
 * Asks the Zalnovex authenticator for the skill set of several regions, each with and without the
 * specialist flag. Every case sets the region and logs out before building a new authenticator, so
 * the skill reflects that region alone.
 */
package com.belvarex.crm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatAuthenticator
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coach chat's queue (the agents' skill) on the Zalnovex provider, by the member's region and need, in production. */
@RunWith(RobolectricTestRunner::class)
class ZalnovexRoutingRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Removes the stored region setting so it does not carry over into later tests.
        NetworkingSettings.remove("region")
        CRMSingleton.logout()
    }

    private fun skillSet(region: Region, specialist: Boolean): String {
        Region.Provider.currentRegion = region
        // Logs out before building the authenticator so nothing built for the previous region is
        // reused.
        CRMSingleton.logout()
        return ZalnovexChatAuthenticator(app).getSkillSet(specialist)
    }

    @Test
    fun theChatJoinsTheQueueOfTheMembersRegionAndNeed() {
        // Region and flag each pick the skill. For example, French Canada gives AllSPsFr with the
        // flag and GenQFR without it.
        assertEquals("AusSPs", skillSet(Region.NEW_ZEALAND, true))
        assertEquals("GenQs", skillSet(Region.AUSTRALIA, false))
        assertEquals("AllSPsFr", skillSet(Region.CANADA_FRENCH, true))
        assertEquals("GenQFR", skillSet(Region.CANADA_FRENCH, false))
        assertEquals("AllSPsEn", skillSet(Region.CANADA, true))
        // Germany with the specialist flag gets AllSPs.
        assertEquals("AllSPs", skillSet(Region.GERMANY, true))
    }
}
