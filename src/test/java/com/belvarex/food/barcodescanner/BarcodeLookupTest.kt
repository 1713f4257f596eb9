/*
 * Exercises BarcodeScannerUseCase over Retrofit and Moshi against a MockWebServer, both directly
 * and through BarcodeScannerViewModel. MockWebServer answers requests in the order their responses
 * were enqueued, so the queue decides what each call gets. Results come back from offMain, or from
 * the view model's state, which is polled until its scanResult is Success or Fail.
 */
package com.belvarex.food.barcodescanner

import com.belvarex.food.barcodescanner.data.BarcodeScannerService
import com.belvarex.food.barcodescanner.data.NetworkBarcodeScannerRepository
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase
import com.belvarex.food.barcodescanner.domain.BarcodeSource
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood
import com.belvarex.food.barcodescanner.presentation.Action
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerViewModel
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A scanned barcode's lookup: one that no food matches, one the service refuses, and a found food whose scan is not recorded. */
@RunWith(RobolectricTestRunner::class)
class BarcodeLookupTest {

    /**
     * A new server for each test instance, shut down after that test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBarcodeNoFoodMatchesAndARefusedOneAreTold() {
        val app = getAppComponent(RuntimeEnvironment.getApplication())
        val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create())
            .build().create(BarcodeScannerService::class.java)
        // ProgramPlanUseCase gets the preferences manager through a lambda and the user manager
        // directly from the app component.
        val useCase = BarcodeScannerUseCase(NetworkBarcodeScannerRepository(service),
            ProgramPlanUseCase({ app.userPreferencesManager() }, app.userManager()))

        // Empty wwFoods and memberFoods lists map to NoFoodsForBarcode rather than to an error.
        server.enqueue(MockResponse().setBody("""{"wwFoods":[],"memberFoods":[]}"""))
        assertEquals(CrowdSourceFood.NoFoodsForBarcode, offMain { useCase.get("0001234500017", BarcodeSource.SCAN) })
        // takeRequest returns the lookup's request; source=scan matches the SCAN source passed
        // above.
        assertEquals("/api/v3/cmx/operations/composed/scanned-foods/0001234500017?program=maxpointsSimple&source=scan",
            server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(400).setBody("{}"))
        // A 400 answer maps to InvalidBarcodeFormatError, which carries that status code.
        assertEquals(CrowdSourceFood.InvalidBarcodeFormatError(400), offMain { useCase.get("12", BarcodeSource.MANUAL) })
    }

    /** The food service fails to record the scan of a food it found: the scanner still shows the food. */
    @Test
    fun aFoundFoodIsShownWhenItsScanIsNotRecorded() {
        server.enqueue(MockResponse().setBody("""{"wwFoods":[{"_id":"w1","versionId":"wv1","sourceType":"WWFOOD","name":"Oat bar",""" +
            """"portions":[{"_id":"p1","name":"bar","default":true,"isActive":true,"size":1,"points":3}]}],"memberFoods":[]}"""))
        // Queued second, this 500 answers the call made after the food is found, which is the one
        // that records the scan.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val app = getAppComponent(RuntimeEnvironment.getApplication())
        val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create())
            .build().create(BarcodeScannerService::class.java)
        val scanner = BarcodeScannerViewModel(null, BarcodeScannerUseCase(NetworkBarcodeScannerRepository(service),
            ProgramPlanUseCase({ app.userPreferencesManager() }, app.userManager())))
        scanner.dispatch(Action.LoadFoods("0001234500024", BarcodeSource.SCAN))

        var result: Async<BarcodeLoadFoodsUiModel>? = null
        // result is kept outside the lambda so the assertions below see the last state read; any
        // other Async state keeps the loop going.
        waitFor("the lookup's result", step = ::pumpMainLooper) {
            result = withState(scanner) { it.scanResult }
            result is Success || result is Fail
        }
        // The failure message is the result's text, so a Fail shows its error.
        assertTrue(result.toString(), result?.invoke() is BarcodeLoadFoodsUiModel.WwFood)
        // Two requests: the lookup and the failed scan record.
        assertEquals(2, server.requestCount)
    }
}
