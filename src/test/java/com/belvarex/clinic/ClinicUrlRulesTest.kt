/*
 * Gets the clinic use case from the component that SequenceSingleton builds, and checks two of its
 * rules. The first is how an optional deep-link path is turned into the launch-pad URL. The second
 * is which URLs validateURLRoute accepts, judged by host alone.
 */
package com.belvarex.clinic

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.clinic.di.SequenceSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clinic screen's address rules, through the use case its component makes. */
@RunWith(RobolectricTestRunner::class)
class ClinicUrlRulesTest {

    /**
     * The component is built from the application context; the use case supplies both the
     * launch-pad URL and the host check under test.
     */
    private val useCase = SequenceSingleton.getComponent(ApplicationProvider.getApplicationContext<Application>()).sequenceUseCase()

    @Test
    fun aDeepLinkPathBecomesTheLaunchPadsQueryAndOnlyAllowedHostsPass() {
        val launchPad = useCase.launchPadURL
        // Null and blank input both give the bare launch-pad URL. A real path is appended as the
        // path query parameter with its slash kept: "labs/results" becomes "?path=labs/results".
        assertEquals(launchPad, useCase.getFullUrl(null))
        assertEquals(launchPad, useCase.getFullUrl(" "))
        assertEquals("$launchPad?path=labs/results", useCase.getFullUrl("labs/results"))

        // Host matching ignores case, so the upper-case CLINIC host still passes.
        assertTrue(useCase.validateURLRoute("https://CLINIC.wellnessbrand.example/visit"))
        assertFalse(useCase.validateURLRoute("https://elsewhere.example/clinic"))
    }

    @Test
    fun anAllowedNameInTheLinksPathOrQueryDoesNotLetAnotherHostPass() {
        // An allowed host passes even with a path and a query. An allowed name placed in another
        // host's path or query is rejected, which shows that only the host is compared.
        assertTrue(useCase.validateURLRoute("https://www.wellnessbrand.example/clinic/app?path=labs"))
        assertFalse(useCase.validateURLRoute("https://elsewhere.example/www.wellnessbrand.example/clinic"))
        assertFalse(useCase.validateURLRoute("https://search.example/?q=clinic.wellnessbrand"))
    }
}
