package com.belvarex.myday.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.myday.MyDayServer

/**
 * My Day's placeholders, registered as the shell registers them, show on My Day's food tab once its summary is
 * loaded: the points dashboard the day's points left and used.
 */
@RunWith(RobolectricTestRunner::class)
class MyDayPlaceholdersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.randomUUID()
    private val server = MyDayServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(MYDAY_BASE_URL)
        MyDaySingleton.logout()
        server.stop()
    }

    private fun texts() = composeNodes(merged = false)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun thePointsDashboardShowsTheDaysPointsLeftAndUsed() {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES,
                username = "lee_p"))!!.toResponseBody())
        }
        MyDaySingleton.logout()
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())
        TrackerDateManager().putTrackerDate(Date())
        server.setTarget(uuid.toString(), 23).track(uuid.toString(), LocalDate.now().toString(), "MORNING", "Eggs", 5)
        if (!MolePlaceholderPlugin.pluginMap.containsKey("PointsDashboard")) {
            MolePlaceholderPlugin.register(PointsDashboardPlaceholderPlugin)
        }
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("PointsDashboard")

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        lateinit var food: MyDayMoleFoodViewModel
        controller.get().setContent { WWTheme { food = mavericksActivityViewModel(); plugin.compose(Modifier) } }
        wakeComposeDispatcher()
        pumpMainLooper()

        // My Day's food tab loads the day's summary into the same activity view model.
        food.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(forceNetwork = true, pullToRefresh = false))
        waitFor("the day's points", step = ::pumpMainLooper) { texts().containsAll(listOf("18", "5")) }

        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
