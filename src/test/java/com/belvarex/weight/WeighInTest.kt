/*
 * Builds the weight reflection view model by hand from the app component and the weight modules'
 * generated factory methods, whose internal names the file-level suppression lets this test call,
 * with the weight base URL pointed at a WeightServer. weighIn dispatches one healthy-range check,
 * then polls the view model's state until it leaves Screen.Loading and returns that screen. The
 * one test sends three weigh-ins through the same view model, so the server's entry list builds up
 * across them, and the last check counts what reached the server.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.belvarex.weight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.connected_devices.data.di.ApiServiceModule
import com.belvarex.connected_devices.data.di.`ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory`
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.di.WeightModule
import com.belvarex.weight.di.`WeightModule_ProvideWeightEntriesProvider$_weightFactory`
import com.belvarex.weight.di.`WeightModule_ProvideWeightService$_weightFactory`
import com.belvarex.weight.graph.di.`CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory`
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtilImpl
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.data.WeightReflectionRepositoryImpl
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCaseImpl
import com.belvarex.weight.weightreflection.domain.DeleteWeightEntryUseCaseImpl
import com.belvarex.weight.weightreflection.domain.DetermineIfWeightInHealthyRangeUseCaseImpl
import com.belvarex.weight.weightreflection.domain.GetPreviousWeightEntryUseCaseImpl
import com.belvarex.weight.weightreflection.domain.SetWeightItemUIDefaultsUseCaseImpl
import com.belvarex.weight.weightreflection.domain.UpdateSinceLastAndSinceStartUseCaseImpl
import com.belvarex.weight.weightreflection.domain.UpdateWeightEntryUseCaseImpl
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import com.belvarex.weight.weightreflection.presentation.Action
import com.belvarex.weight.weightreflection.presentation.Screen
import com.belvarex.weight.weightreflection.presentation.WeightItemUi
import com.belvarex.weight.weightreflection.presentation.WeightReflectionViewModel
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.weight.WeightServer

/**
 * A weigh-in through the weight reflection's view model, built as the weight graph's reflection subcomponent
 * builds it, on the weight service's stand-in: a weigh-in in the healthy range is saved; one under the healthy
 * BMI for the member's height is held back for the low BMI message; one without a day is refused.
 */
@RunWith(RobolectricTestRunner::class)
class WeighInTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance has its own WeightServer, which tearDown stops after removing its base
     * URL setting.
     */
    private val server = WeightServer()

    @After
    fun tearDown() {
        // The base URL setting is removed before the server stops, so later tests do not get this
        // server's address.
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        server.stop()
    }

    /**
     * Signs in off the main thread by storing tokens and a user of height 170 cm. It then sets the
     * weight base URL to the server before the weight service is created, and wires the repository
     * and the use cases in the form the view model's constructor takes them.
     */
    private fun viewModel(): WeightReflectionViewModel {
        val component = app.getAppComponent()
        offMain {
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            // The user is stored as a JSON response body, and toJson gives a nullable string,
            // hence the !!. The 170 cm height set here is the one the test's BMI figures assume.
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(),
                region = Region.UNITED_STATES, username = "casey88", height = 170f))!!.toResponseBody())
        }
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        val module = WeightModule()
        // One weight service serves both the repository and the weight entries provider.
        val cmx = `WeightModule_ProvideWeightService$_weightFactory`.`provideWeightService$_weight`(module, component.authRetrofitFactory())
        // The same stats repository goes to the entries provider and to the create, update and
        // delete use cases.
        val stats = `CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory`.`provideWeightStatsRepository$_weight_graph_data`(app)
        val repository = WeightReflectionRepositoryImpl(cmx,
            `ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory`.`provideHealthTrackingService$_connected_devices_data`(ApiServiceModule(), component.authRetrofitFactory()),
            `WeightModule_ProvideWeightEntriesProvider$_weightFactory`.`provideWeightEntriesProvider$_weight`(module, cmx, component.region(), stats),
            component.persistentPreferencesManager(), component.tempPreferencesManager(), component.userPreferencesManager())
        return WeightReflectionViewModel(DetermineIfWeightInHealthyRangeUseCaseImpl(component.userManager()),
            UpdateSinceLastAndSinceStartUseCaseImpl(),
            GetPreviousWeightEntryUseCaseImpl(component.region(), module.provideTrackerDateManager(), repository, WeightCalendarUtilImpl()),
            SetWeightItemUIDefaultsUseCaseImpl(component.userManager()),
            CreateWeightEntryUseCaseImpl(repository, stats), UpdateWeightEntryUseCaseImpl(repository, stats),
            DeleteWeightEntryUseCaseImpl(repository, stats), module.provideTrackerDateManager(),
            WeightLossModeModalManager(component.userPreferencesManager()), stats)
    }

    private fun weighIn(viewModel: WeightReflectionViewModel, pounds: Float, day: String): Screen {
        // Clearing the state first keeps the wait below from returning the screen left by the
        // previous weigh-in.
        viewModel.state.value = null
        // The weight is given twice: as the value to check in pounds, and inside the item that
        // carries the weigh-in's day.
        viewModel.dispatch(Action.GetWeightInHealthyBmiRange(pounds, WeightUnits.LBS, WeightAction.POST,
            WeightItemUi(CmxWeightItem(weighDate = day, weight = pounds, units = "lbs")), WeightAction.POST))
        var screen: Screen? = null
        waitFor("weigh-in") {
            // This is null while there is no state or while the state shows Screen.Loading, so the
            // wait ends at the first settled screen.
            screen = viewModel.state.value?.screen?.takeIf { it != Screen.Loading }
            screen != null
        }
        return screen!!
    }

    @Test
    fun weighInsAreSavedHeldBackOrRefused() {
        val viewModel = viewModel()
        // 165 lb is about 74.8 kg, and divided by 1.70 m squared (2.89) that gives a BMI near
        // 25.9. The check accepts it, so the entry is created and posted.
        assertEquals(Screen.CreateWeightEntrySuccess, weighIn(viewModel, 165f, "2026-12-10"))
        // The server's record of each posted entry is read as a map of fields, and the weight
        // comes back as the text 165.0.
        assertEquals(listOf("2026-12-10" to "165.0"), server.entries().map { it["weighDate"] to it["weight"] })

        // 110 lb is under BMI 18.5 at 170 cm: nothing is sent
        assertEquals(Screen.EntryNotInHealthyBmiRange, weighIn(viewModel, 110f, "2026-12-11"))
        // a weigh-in without its day is refused before it is sent
        assertEquals(Screen.WeightEntryError, weighIn(viewModel, 166f, ""))
        // There is still one entry. The 110 lb weigh-in (about 49.9 kg, a BMI near 17.3 at 1.70 m)
        // and the one with an empty day both stopped before any request.
        assertEquals(1, server.entries().size)
    }
}
