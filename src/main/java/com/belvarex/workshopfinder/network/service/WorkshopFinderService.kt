/*
 * Declares the Retrofit endpoints for workshop locations, coach profiles, the geo lookup and
 * virtual workshops. Each endpoint is a suspend call that returns the decoded response body. The
 * companion object builds the service through Singleton, using the application's authenticated
 * Retrofit factory, the API1_SVCS base address and a kotlinx JSON converter. Callers get that
 * service by invoking the companion with the application.
 */
package com.belvarex.workshopfinder.network.service

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.belvarex.networking.retrofit.RetrofitFactory
import com.belvarex.workshopfinder.network.model.AllCoachesResponse
import com.belvarex.workshopfinder.network.model.InPersonSearchResponse
import com.belvarex.workshopfinder.network.model.UserLocationResponse
import com.belvarex.workshopfinder.network.modelv2.WWEventResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET
import retrofit2.http.Query

interface WorkshopFinderService {

    companion object {
        /**
         * The factory lambda reads appComponent.authRetrofitFactory() from the application passed
         * in, so that component must be available whenever the service is first built.
         */
        private val instance = Singleton<BaseApplication, WorkshopFinderService> {
            app -> app.appComponent.authRetrofitFactory().getRetrofit(Host.API1_SVCS.baseUrl, json.asConverterFactory("application/json".toMediaType())).create(WorkshopFinderService::class.java)
        }

        operator fun invoke(app: BaseApplication): WorkshopFinderService {
            return instance.getInstance(app)
        }

        /**
         * Unknown keys in a response are skipped instead of failing decoding, and
         * useAlternativeNames lets properties that declare alternative names match those keys.
         */
        @ExperimentalSerializationApi
        val json = Json { ignoreUnknownKeys = true; useAlternativeNames = true }
    }

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null page, limit, radius
     * or type is not sent. Because type is encoded = true, its value goes into the URL exactly as
     * given, without percent-encoding.
     */
    @GET("/wsf/v2/locations")
    suspend fun getInPersonSearchLocations(
        @Query(value = "searchText") searchText: String,
        @Query(value = "page") page: Int?,
        @Query(value = "limit") limit: Int?,
        @Query(value = "radius") radius: Int?,
        @Query(value = "market") market: String,
        @Query(value = "includeLocalVirtual") includeLocalVirtual: Boolean,
        @Query(value = "startDate") startDate: String,
        @Query(value = "endDate") endDate: String,
        @Query(value = "type" , encoded = true) type: String?,
    ): InPersonSearchResponse

    /**
     * A null limit or page is left out of the query, so the request carries only the market.
     */
    @GET("/wsf/v1/coach-tech/profiles")
    suspend fun getAllVirtualCoaches(
        @Query(value = "market") market: String,
        @Query(value = "limit") limit: Int?,
        @Query(value = "page") page: Int?,
    ): AllCoachesResponse

    @GET("/wsf/v1/geo")
    suspend fun getUserLocationZipCode(
        @Query(value = "market") market: String,
    ) : UserLocationResponse

    /**
     * Unlike the location search, type here is percent-encoded as usual. A null validDays or type
     * is left out of the query.
     */
    @GET("/wsf/v2/virtual")
    suspend fun getVirtualWorkshops(
        @Query(value = "market") market: String,
        @Query(value = "validDays") validDays: Int?,
        @Query(value = "type") type: String?
    ): WWEventResponse

}
