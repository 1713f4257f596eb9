/*
 * Wires CoreWeightUseCaseImpl by hand from the core weight module's generated factories and the
 * app component's authRetrofitFactory. This happens after tokens are stored and the weight base
 * URL is pointed at a WeightServer. The test seeds weigh-ins 70, 40 and 20 days back, asks for the
 * 60 days up to today, and checks the keys, the last point and the this-week flag. A weigh-in
 * added today then flips that flag on a second call.
 */
package com.belvarex.weight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.graph.data.network.WeightRepositoryImpl
import com.belvarex.weight.graph.di.`CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory`
import com.belvarex.weight.graph.di.`CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory`
import com.belvarex.weight.graph.di.`CoreWeightModule_ProvidesCmxWeightService$_weight_graph_dataFactory`
import com.belvarex.weight.graph.di.`CoreWeightModule_ProvidesWeightService$_weight_graph_dataFactory`
import com.belvarex.weight.graph.domain.CoreWeightUseCaseImpl
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtilImpl
import com.belvarex.weight.graph.domain.utils.WeightGraphDataProviderImpl
import com.belvarex.networking.NetworkingSettings
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.weight.WeightServer

/**
 * The weight graph's data as the journey component's core weight use case gives it, on the weight stand-in: the
 * period's weigh-ins keyed by their day since 1970, oldest first, and whether one falls in this week.
 */
@RunWith(RobolectricTestRunner::class)
class WeightGraphDataTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        server.stop()
    }

    @Test
    fun weighInsOfThePeriodBecomeTheGraphsPoints() {
        val component = app.getAppComponent()
        offMain { component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access")) }
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // One calendar util is shared by the graph data provider and the use case.
        val calendar = WeightCalendarUtilImpl()
        val factory = component.authRetrofitFactory()
        val useCase = CoreWeightUseCaseImpl(
            WeightRepositoryImpl(app,
                `CoreWeightModule_ProvidesCmxWeightService$_weight_graph_dataFactory`.`providesCmxWeightService$_weight_graph_data`(factory),
                `CoreWeightModule_ProvidesWeightService$_weight_graph_dataFactory`.`providesWeightService$_weight_graph_data`(
                    `CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory`.`provideRetrofit$_weight_graph_data`(factory))),
            `CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory`.`provideWeightStatsRepository$_weight_graph_data`(app),
            WeightGraphDataProviderImpl(calendar), calendar)
        val today = LocalDate.now()
        // The period bounds are local midnight in the system zone.
        fun date(day: LocalDate) = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
        // The weigh-ins are added out of date order, and the 70-day one lies before the 60-day
        // period.
        server.add(today.minusDays(40).toString(), 181.0, "lbs")
            .add(today.minusDays(20).toString(), 176.5, "lbs")
            .add(today.minusDays(70).toString(), 185.0, "lbs")

        val month = offMain { useCase(date(today.minusDays(60)), date(today)) }
        // Keys are days since 1970 as floats, so a weigh-in on day 20000 is keyed 20000.0. The
        // weigh-in from 70 days back is left out, and the one from 40 days back comes first.
        assertEquals(listOf(today.minusDays(40).toEpochDay().toFloat(), today.minusDays(20).toEpochDay().toFloat()),
            month.coreWeightEntries.keys.toList())
        // The last point is the newest one in the period, from 20 days back.
        assertEquals(176.5f, month.coreWeightEntries.values.last().entry.y)
        // Twenty days back is outside this week, so the flag is false.
        assertFalse(month.hasEntriesThisWeek)

        server.add(today.toString(), 176.0, "lbs")
        // A second call sees today's weigh-in and sets the flag.
        assertTrue(offMain { useCase(date(today.minusDays(60)), date(today)) }.hasEntriesThisWeek)
    }
}
