/*
 * Builds the streak use case from the streaks module's provider factories, against a local rewards
 * server, and checks the streak figures and the messages made from them. useCase() stores tokens
 * and a user in the app component, points the streaks base URL at the server, and then wires
 * service, repository and use case in that order. The server's today and its tracked days drive
 * every result, and calls run through onWorker so the network work stays off the main thread.
 * tearDown removes the URL setting and stops the server, since both would otherwise outlive the
 * test.
 */
package com.belvarex.streaks

import com.belvarex.host.jwt
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.streaks.di.STREAKS_BASE_URL
import com.belvarex.streaks.di.`StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory`
import com.belvarex.streaks.di.`StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory`
import com.belvarex.streaks.di.`StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory`
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.usecase.GetStreakStatusUseCaseImpl
import com.belvarex.streaks.presentation.status.model.StreakStatusUiModel
import java.time.LocalDate
import java.util.UUID
import com.belvarex.host.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.rewards.RewardsServer

/** The member's streak, as My Day's component builds its use case (the streaks module's factories), on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StreakStatusTest {

    /**
     * Robolectric's Application for this test; its app component holds the stored tokens and user.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same id is used for the stored user and for the days tracked on the server, so the two
     * have to match for any streak to show.
     */
    private val uuid = UUID.fromString("6f1c2d3e-4b5a-4c7d-8e9f-0a1b2c3d4e5f")
    private val today = LocalDate.of(2026, 12, 13)
    /**
     * The server's today is set here and moved later with setToday; the expected streaks are all
     * counted from it.
     */
    private val server = RewardsServer().setToday(today)

    @After
    fun tearDown() {
        // The base URL setting persists past the test, so it is removed before the next one.
        NetworkingSettings.remove(STREAKS_BASE_URL)
        server.stop()
    }

    private fun useCase(): GetStreakStatusUseCaseImpl = runBlocking {
        val component = app.getAppComponent()
        component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
        component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "jordan77"))!!.toResponseBody())
        // The base URL must be set before the service is provided, so that the Retrofit built by
        // the auth factory targets the server.
        NetworkingSettings.putString(STREAKS_BASE_URL, server.baseUrl())
        val service = `StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory`.`provideStreaksService$_streaks_data`(component.authRetrofitFactory())
        val repository = `StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory`.`provideStreaksRepository$_streaks_data`(
            service, `StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory`.`provideIoDispatcher$_streaks_data`())
        // The use case is given the same user manager that now holds the stored user.
        GetStreakStatusUseCaseImpl(repository, component.userManager())
    }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    @Test
    fun consecutiveTrackedDaysMakeTheStreakAndAMissedDayEndsIt() {
        // Tracked the 8th, then the 10th to the 13th: the run that ends today is four days long.
        listOf(8, 10, 11, 12, 13).forEach { server.track(uuid.toString(), today.withDayOfMonth(it)) }
        val useCase = useCase()

        val status = onWorker { useCase.getStreakStatus() }
        // Counting back from the 13th: the 13th, 12th, 11th and 10th are tracked and the 9th is
        // not, so the run is 4 and the 8th is left out.
        assertEquals(4, status.current)
        assertTrue(status.hasTrackedToday)
        // hasTrackedToday and hasTrackedYesterday choose the message; with today tracked, the
        // "Keep it going" text comes back.
        val message = StreakStatusUiModel(status.current, status.hasTrackedToday, hasTrackedYesterday = status.hasTrackedYesterday)
            .getMessage(app)
        assertEquals("4-day streak! Keep it going.", message)

        // The next day, before tracking: the streak stands and the member is asked to track today.
        server.setToday(today.plusDays(1))
        // With today moved one day on, yesterday is the tracked 13th, so the run of 4 stands but
        // hasTrackedToday turns false.
        val next = onWorker { useCase.getStreakStatus() }
        assertEquals(4, next.current)
        assertFalse(next.hasTrackedToday)
        assertEquals("4 days in a row! Track today to keep your streak.",
            StreakStatusUiModel(next.current, next.hasTrackedToday, hasTrackedYesterday = next.hasTrackedYesterday).getMessage(app))

        // A day missed: no streak is left.
        server.setToday(today.plusDays(2))
        // Two days on, the day in between has no track, so nothing links today to the earlier run
        // and current drops to 0.
        assertEquals(0, onWorker { useCase.getStreakStatus() }.current)
    }

    @Test
    fun theStreakCheckGivesTheRunEndingYesterdayAndTheWeek() {
        // My Day's check call (the endpoint migration): tracked the 11th and 12th, not yet today.
        listOf(11, 12).forEach { server.track(uuid.toString(), today.withDayOfMonth(it)) }
        val useCase = useCase()

        // With the 11th and 12th tracked and nothing today, the run ending yesterday is 2 days
        // long and can still go on, hence VALID_ENDING_SOON.
        val check = onWorker { useCase.getStreakCheck() }
        assertEquals(StreakCheckModel.StreakCheckStatus.VALID_ENDING_SOON, check.status)
        assertEquals(2, check.streak?.length)
        // Seven flags, one per day; only the two tracked days are true.
        assertEquals(listOf(false, false, false, false, true, true, false), check.dates?.map { it.hasTracked })
        assertNull(check.reminder)
    }
}
