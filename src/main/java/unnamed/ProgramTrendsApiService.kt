/*
 * Declares a Retrofit service for a per-user trends endpoint that returns food or activity pillar
 * data through suspend calls decoded by kotlinx.serialization. Both methods hit the same path with
 * the same query set; only the pillars default and the response model differ. The companion builds
 * the service from the application's authenticated Retrofit factory against the API host and adds
 * a SettingAddress interceptor. Callers get it by calling the interface name with a
 * BaseApplication.
 */
package unnamed

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.datamanager.programtrends.model.ActivityPillarResponse
import com.belvarex.datamanager.programtrends.model.FoodPillarResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.tracking.global.di.GLOBAL_TRACKING_BASE_URL
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProgramTrendsApiService {

    /**
     * By default this requests two weekly intervals split into daily points and ending at endDate.
     * endDate has no default and comes after defaulted parameters, so callers that skip the
     * defaults must pass it by name.
     */
    @GET("user-program/v1/trends/{userId}")
    suspend fun getFoodPillar(
        @Path("userId") memberId: String,
        @Query("pillars") pillars: String = "food",
        @Query("interval") interval: String = "weekly",
        @Query("intervalBreakdown") intervalBreakdown: String = "daily",
        @Query("intervalCount") intervalCount: Int = 2,
        @Query("trendsType") trendsType: String = "default",
        @Query("endDate") endDate: String
    ): FoodPillarResponse

    /**
     * Any pillars value passed here is still decoded as ActivityPillarResponse.
     */
    @GET("user-program/v1/trends/{userId}")
    suspend fun getActivityPillar(
        @Path("userId") memberId: String,
        @Query("pillars") pillars: String = "activity",
        @Query("interval") interval: String = "weekly",
        @Query("intervalBreakdown") intervalBreakdown: String = "daily",
        @Query("intervalCount") intervalCount: Int = 2,
        @Query("trendsType") trendsType: String = "default",
        @Query("endDate") endDate: String
    ): ActivityPillarResponse

    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        private val json = Json {
            ignoreUnknownKeys = true
            useAlternativeNames = true
        }

        private val instance = Singleton<BaseApplication, ProgramTrendsApiService> {
            it.appComponent.authRetrofitFactory()
                .getRetrofit(Host.API.baseUrl, json.asConverterFactory("application/json".toMediaType()),
                    initBuilder = { it.addInterceptor(SettingAddress(GLOBAL_TRACKING_BASE_URL)) })
                .create(ProgramTrendsApiService::class.java)
        }

        /**
         * Lets callers write ProgramTrendsApiService(app), which delegates to the Singleton
         * holder.
         */
        operator fun invoke(app: BaseApplication): ProgramTrendsApiService {
            return instance.getInstance(app)
        }
    }
}
