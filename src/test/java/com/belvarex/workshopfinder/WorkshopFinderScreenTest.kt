package com.belvarex.workshopfinder

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.jwt
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.workshopfinder.presentation.di.WORKSHOP_FINDER_BASE_URL
import com.belvarex.workshopfinder.presentation.ui.activities.WorkshopFinderSearchResultActivity
import com.belvarex.workshopfinder.presentation.utils.DateUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.workshopfinder.WorkshopFinderServer

/** The workshop finder's result screen searches the place it was opened with, on the service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkshopFinderScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The workshop's date is worked out by DateUtils when the test runs, not fixed, and has a
     * 09:30 time appended.
     */
    private val server = WorkshopFinderServer()
        .addStudio(7L, "Chelsea Studio", "12 Main St", "New York", "NY", "10001", 40.75, -73.99)
        .addWorkshop(7L, "m-1", DateUtils.getDayAfterNumOfDays(1) + "T09:30:00", "Dana", "Reyes")

    @Before
    fun signInAndPointAtStandIn() = runBlocking {
        NetworkingSettings.putString(WORKSHOP_FINDER_BASE_URL, server.baseUrl())
        val token = jwt()
        // One token fills both token slots of the response, with an expiry of 3600 seconds.
        app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", token, token, "access"))
    }

    @After
    fun stop() {
        NetworkingSettings.remove(WORKSHOP_FINDER_BASE_URL)
        server.stop()
    }

    @Test
    fun theResultScreenFindsTheStudioOfTheZipCode() {
        val intent = Intent(app, WorkshopFinderSearchResultActivity::class.java).putExtra("ZipCode", "10001")
        val controller = Robolectric.buildActivity(WorkshopFinderSearchResultActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        val viewModel = controller.get().viewModel
        // The loading flag clears once the search has ended; pumping the main looper between
        // checks lets the work the screen posted run.
        waitFor("search result", step = { pumpMainLooper() }) { withState(viewModel) { !it.showLoading } }
        assertEquals("10001", viewModel.zipCode)
        assertEquals(listOf("Chelsea Studio"), withState(viewModel) { state -> state.filteredLocations.map { it.name } })
        // The activity is torn down and the looper pumped once more, so that work it posted still
        // runs inside this test.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
