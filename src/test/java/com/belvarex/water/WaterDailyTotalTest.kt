package com.belvarex.water

import com.belvarex.host.jwt
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import com.belvarex.water.watersettings.domain.WaterServingSize
import java.util.Date
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.water.WaterServer

/** The day's water total as the tracker counts and shows it (the water component's use case and mapper), on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WaterDailyTotalTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WaterServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WATER_BASE_URL)
        server.stop()
    }

    @Test
    fun servingsAddUpToTheDaysTotalAndZeroClearsTheDay() {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "sam40", waterSettings = WaterSettings(enabled = true, servingSize = 8)))!!.toResponseBody())
        }
        NetworkingSettings.putString(WATER_BASE_URL, server.baseUrl())
        val tracker = WaterSingleton.getWaterComponent(app).plusWaterTrackerSubComponent()
        val useCase = tracker.getWaterTrackerUseCase()
        fun shown(amount: Int, size: WaterServingSize) = tracker.getWaterTrackerUiModelMapper().to(Date(), amount, size).getFormattedDetailsString(app)

        // No log yet: the member's own serving size, nothing tracked.
        val empty = offMain { useCase.getTrackedWater().blockingGet() }
        // The tracker's day: the app's selected day, which is today unless a screen picked another.
        val today = empty.date!!
        assertEquals("0 fl oz", shown(empty.amount, WaterServingSize(empty.servingSize, empty.unit)))

        server.track(today, 3, "fl oz", 8)
        val day = offMain { useCase.getTrackedWater().blockingGet() }
        assertEquals("24 fl oz (3 Containers)", shown(day.amount, WaterServingSize(day.servingSize, day.unit)))

        // One serving more is saved as the day's four servings.
        offMain { useCase.updateTrackedWater(4, WaterServingSize(8, "fl oz")).blockingGet() }
        assertEquals(4, offMain { useCase.getTrackedWater().blockingGet() }.amount)
        // The smallest size counts in cups.
        assertEquals("8 fl oz (2 Cups)", shown(2, WaterServingSize(4, "fl oz")))

        // Taking the last serving away clears the day on the service.
        offMain { useCase.updateTrackedWater(0, WaterServingSize(8, "fl oz")).blockingGet() }
        assertNull(server.day(today))
    }
}
