package com.belvarex.workshopfinder

import com.belvarex.host.jwt
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.NetworkingSettings
import com.belvarex.host.offMain
import com.belvarex.workshopfinder.model.InPersonSearchDomainModel
import com.belvarex.workshopfinder.model.LocationTime
import com.belvarex.workshopfinder.model.request.GetInPersonSearchRequest
import com.belvarex.workshopfinder.presentation.di.DaggerWorkshopFinderComponent
import com.belvarex.workshopfinder.presentation.di.WORKSHOP_FINDER_BASE_URL
import com.belvarex.workshopfinder.presentation.di.WorkshopFinderModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.workshopfinder.WorkshopFinderServer

/** The workshop finder's in-person search by place and dates, against the workshop finder service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkshopFinderSearchTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * m-1 falls inside the searched dates and m-2 a week later, past the end date of 2026-12-20,
     * so only m-1 should come back.
     */
    private val server = WorkshopFinderServer()
        .addStudio(7L, "Chelsea Studio", "12 Main St", "New York", "NY", "10001", 40.75, -73.99)
        .addWorkshop(7L, "m-1", "2026-12-14T09:30:00", "Dana", "Reyes")
        .addWorkshop(7L, "m-2", "2026-12-21T18:00:00", "Sam", "Ortiz")

    @Before
    fun signInAndPointAtStandIn() = runBlocking {
        NetworkingSettings.putString(WORKSHOP_FINDER_BASE_URL, server.baseUrl())
        val token = jwt()
        app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", token, token, "access"))
    }

    @After
    fun stop() {
        NetworkingSettings.remove(WORKSHOP_FINDER_BASE_URL)
        server.stop()
    }

    /** Searches off the main thread, as the screen's coroutine does, while the main looper runs what the app posts. */
    private fun search(place: String, from: String, to: String): InPersonSearchDomainModel {
        val useCase = DaggerWorkshopFinderComponent.builder()
            .workshopFinderModule(WorkshopFinderModule(app))
            .appComponent(app.getAppComponent())
            .build()
            .provideGetInPersonWorkshopsUseCase()
        val request = GetInPersonSearchRequest(searchText = place, includeLocalVirtual = false, startDate = from, endDate = to)
        // Waits at most 30_000 ms for the use case's result.
        return offMain("search result", timeoutMs = 30_000) { useCase.getInPersonWorkshops(request) }
    }

    @Test
    fun searchByPlaceAndDatesFindsTheStudioWithItsWorkshopsOrNothing() {
        val found = search("10001", "2026-12-14", "2026-12-20").locations
        assertEquals(1, found.size)
        val studio = found.single()
        assertEquals("Chelsea Studio", studio.name)
        // The subtitle joins street, city and state with commas, then adds the zip after a space.
        assertEquals("12 Main St, New York, NY 10001", studio.subtitle)
        assertEquals(listOf("m-1"), studio.meetings.map { it.id })
        // Uses the first name, then the last name's initial and a period, so Dana Reyes becomes
        // Dana R.
        assertEquals("Dana R.", studio.meetings.single().leaderFirstNameLastNameInitial)
        // The single meeting in range starts at 09:30 on 2026-12-14, which gives the day Mon and
        // the MORNING slot; m-2's evening start is outside the range and adds nothing.
        assertEquals(setOf("Mon"), studio.locationDays)
        assertEquals(setOf(LocationTime.MORNING), studio.locationTimes)

        assertTrue(search("99999", "2026-12-14", "2026-12-20").locations.isEmpty())
    }

    /** A token of the sign-in service, valid for an hour. */
}
