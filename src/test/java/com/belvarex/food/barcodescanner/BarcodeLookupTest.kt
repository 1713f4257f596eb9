package com.belvarex.food.barcodescanner

import com.belvarex.food.barcodescanner.data.BarcodeScannerService
import com.belvarex.food.barcodescanner.data.NetworkBarcodeScannerRepository
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase
import com.belvarex.food.barcodescanner.domain.BarcodeSource
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.myday.common.main.ProgramPlanUseCase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A scanned barcode's lookup: one that no food matches, and one the service refuses. */
@RunWith(RobolectricTestRunner::class)
class BarcodeLookupTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBarcodeNoFoodMatchesAndARefusedOneAreTold() {
        val app = getAppComponent(RuntimeEnvironment.getApplication())
        val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create())
            .build().create(BarcodeScannerService::class.java)
        val useCase = BarcodeScannerUseCase(NetworkBarcodeScannerRepository(service),
            ProgramPlanUseCase({ app.userPreferencesManager() }, app.userManager()))

        server.enqueue(MockResponse().setBody("""{"wwFoods":[],"memberFoods":[]}"""))
        assertEquals(CrowdSourceFood.NoFoodsForBarcode, offMain { useCase.get("0001234500017", BarcodeSource.SCAN) })
        assertEquals("/api/v3/cmx/operations/composed/scanned-foods/0001234500017?program=maxpointsSimple&source=scan",
            server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(400).setBody("{}"))
        assertEquals(CrowdSourceFood.InvalidBarcodeFormatError(400), offMain { useCase.get("12", BarcodeSource.MANUAL) })
    }
}
