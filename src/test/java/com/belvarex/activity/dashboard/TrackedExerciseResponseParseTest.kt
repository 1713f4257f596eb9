package com.belvarex.activity.dashboard

import com.belvarex.activity.dashboard.data.TrackedExerciseResponse
import com.belvarex.activity.di.ApiServiceModule
import com.belvarex.foundation.getAppComponent
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The health tracking service's weekly answer, read as the service reads it: through the Moshi that
 * `ApiServiceModule` gives the service (the metrics' daily values through its `DailyValueAdapter`).
 */
@RunWith(RobolectricTestRunner::class)
class TrackedExerciseResponseParseTest {

    @Test
    fun theWeeklyAnswerParsesIntoTheDashboardsMetrics() {
        val factory = getAppComponent(RuntimeEnvironment.getApplication()).authRetrofitFactory()
        val service = ApiServiceModule().provideHealthTrackingService(factory)
        // The service's Retrofit, as its proxy holds it, and the converter it reads the answer with.
        val handler = Proxy.getInvocationHandler(service)
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        val converter = retrofit.responseBodyConverter<TrackedExerciseResponse>(TrackedExerciseResponse::class.java, arrayOf())

        val json = """{"metrics":{"minutes":{"weeklyGoal":150,"weeklyValue":30,"runningAverage":20,
            "dailyValues":{"2024-03-05":30}},"steps":{"weeklyValue":4000},"points":{"weeklyValue":6}},
            "exercises":[],"unknown":true}"""
        val response = converter.convert(json.toResponseBody("application/json".toMediaType()))!!

        val metrics = response.toActivityMetrics()
        assertEquals(150, metrics.activeMinutes.weeklyGoal)
        assertEquals(mapOf("03-05-2024" to 30), metrics.activeMinutes.dailyValues)
        // Absent fields keep their defaults: steps has no goal or days, the connections are none.
        assertEquals(4000, metrics.steps.weeklyValue)
        assertEquals(0, metrics.steps.weeklyGoal)
        assertEquals(emptyMap<String, Int>(), metrics.steps.dailyValues)
        assertEquals(6, metrics.fitPoints.weeklyValue)
        assertEquals(emptyList<Any>(), response.connections)
    }
}
