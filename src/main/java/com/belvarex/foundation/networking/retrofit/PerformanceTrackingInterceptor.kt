package com.belvarex.foundation.networking.retrofit

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.copy
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.BaseApplication
import com.belvarex.http.HttpMethod
import java.io.IOException
import kotlin.time.TimeSource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor class to log network metrics.
 *
 * @property application The provider of analytics.
 */
class PerformanceTrackingInterceptor(private val application: BaseApplication) : Interceptor {

    /**
     * Intercepts outgoing requests to track their network performance.
     *
     * @param chain The request interception [Interceptor.Chain].
     *
     * @return The [Response] returned by the chain.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The monotonic clock keeps the measured duration immune to wall clock changes.
        val markNow = TimeSource.Monotonic.markNow()
        // Timing spans only the rest of the chain, so work done before this interceptor is
        // excluded.
        val response = requireNotNull(chain.proceed(request))
        val elapsedNow = markNow.elapsedNow()
        // The event is tracked only when proceed returns; a failed call throws here and is never
        // recorded.
        application.analytics.forScreen(ScreenName()).track(
            AnalyticsEvent.Performance.Network(
                message = "",
                duration = elapsedNow,
                method = enumValueOf<HttpMethod>(request.method),
                // The query is reported separately
                url = request.url.toUri().copy(query = null).toString(),
                query = request.url.encodedQuery.orEmpty(),
                bytesSent = request.body?.contentLength() ?: 0L,
                bytesReceived = response.body?.contentLength() ?: 0L,
                statusCode = response.code,
            )
        )
        return response
    }
}
