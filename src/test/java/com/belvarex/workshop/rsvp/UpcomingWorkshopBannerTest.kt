package com.belvarex.workshop.rsvp

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import com.belvarex.workshop.rsvp.di.RSVP_BASE_URL
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.rsvp.RsvpServer

/**
 * My Day's points dashboard (registered as the shell registers it) shows the member's next virtual workshop of the
 * day from the RSVP service, with its join button, and its close button hides it; a cancelled RSVP leaves it at
 * My Day's refresh.
 */
@RunWith(RobolectricTestRunner::class)
class UpcomingWorkshopBannerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.randomUUID()
    private val server = RsvpServer()
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()
    private var controller: ActivityController<ComponentActivity>? = null

    @Before
    fun setUp() {
        // The banner shows from 6:00 local time: the day runs at noon, in the zone where it is noon now.
        val offset = 12 - DateTime.now(DateTimeZone.UTC).hourOfDay
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(offset))
        TimeZone.setDefault(DateTimeZone.forOffsetHours(offset).toTimeZone())
        NetworkingSettings.putString(RSVP_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        pumpMainLooper()
        NetworkingSettings.remove(RSVP_BASE_URL)
        MyDaySingleton.logout()
        server.stop()
        DateTimeZone.setDefault(jodaZone)
        TimeZone.setDefault(zone)
    }

    private fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Signs the member in, with an RSVP [inTwoHours] (and one long past), and shows My Day's points dashboard. */
    private fun showDashboard(inTwoHours: DateTime): MolePlaceholderPlugin {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES,
                username = "lee_p"))!!.toResponseBody())
        }
        server.rsvp(uuid.toString(), 41, "2020-01-01T09:00:00.000Z", 60, "https://example.com/earlier")
            .rsvp(uuid.toString(), 42, inTwoHours.toString(), 60, "https://example.com/join")
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("PointsDashboard")
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller!!.get().setContent { WWTheme { plugin.compose(Modifier) } }
        wakeComposeDispatcher()
        waitFor("the workshop banner", step = ::pumpMainLooper) { "Your workshop today" in texts() }
        return plugin
    }

    @Test
    fun theDaysNextWorkshopShowsOnMyDayUntilItIsDismissed() {
        val inTwoHours = DateTime.now(DateTimeZone.UTC).plusHours(2).withSecondOfMinute(0).withMillisOfSecond(0)
        showDashboard(inTwoHours)

        // The old appointment is left out; today's, two hours ahead, shows with its start and the join button.
        waitFor("the banner's start and join button", step = ::pumpMainLooper) {
            texts().containsAll(listOf("Starts at " + inTwoHours.withZone(DateTimeZone.getDefault()).toString("h:mm a"), "Join"))
        }

        // More than five minutes ahead, it can be closed: it hides.
        val close = app.getString(com.belvarex.designsystem.alerts.R.string.accessibility_close)
        composeNodes().first { SemanticsActions.OnClick in it.config &&
            close in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the banner to hide", step = ::pumpMainLooper) { "Your workshop today" !in texts() }
        assertFalse("Join" in texts())
    }

    @Test
    fun aCancelledRsvpLeavesMyDayWhenItIsRefreshed() {
        val plugin = showDashboard(DateTime.now(DateTimeZone.UTC).plusHours(2).withSecondOfMinute(0).withMillisOfSecond(0))

        // The member cancels the RSVP; My Day's refresh asks the service again and the banner goes.
        server.cancel(uuid.toString(), 42)
        val refresh = CoroutineScope(SupervisorJob())
        plugin.onRefresh(refresh)
        waitFor("the banner to go", step = ::pumpMainLooper) { "Your workshop today" !in texts() }
        waitFor("the refresh to end", step = ::pumpMainLooper) { refresh.coroutineContext.job.children.none { it.isActive } }
        refresh.cancel()
    }
}
