/*
 * Stamps every outgoing request with standard client headers, then passes it down the chain. The
 * referer and the timestamp format are built once per instance. Locale, time zone, device id,
 * session id, timestamp and user agent are read again on each request.
 */
package com.belvarex.networking.retrofit

import android.app.Application
import com.belvarex.appsession.getCurrentSession
import com.belvarex.deviceid.DeviceId
import com.belvarex.functional.replaceWhitespace
import com.belvarex.locale.currentLocale
import com.belvarex.locale.toString
import com.belvarex.networking.cleanForHeader
import com.belvarex.networking.application
import com.belvarex.networking.productName
import com.belvarex.networking.getUserAgent
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt
import okhttp3.Interceptor
import okhttp3.Request

internal class StandardHeadersInterceptor(
    private val app: Application = application,
) : Interceptor {
    /**
     * Fixed when the instance is built. Whitespace in the product name becomes underscores before
     * cleanForHeader runs.
     */
    private val referer = app.productName.replaceWhitespace(replacement = "_").cleanForHeader()

    /**
     * Yields the ISO date, then T and a time such as 13:05:09.123, followed by a four-digit offset
     * without a colon, such as +0530.
     */
    private val timestampFormat =
        DateTimeComponents.Format {
            date(LocalDate.Formats.ISO)
            char('T')
            hour()
            char(':')
            minute()
            char(':')
            second()
            char('.')
            secondFraction(3)
            offset(UtcOffset.Formats.FOUR_DIGITS)
        }

    override fun intercept(chain: Interceptor.Chain) = buildRequest(chain).let { chain.proceed(it) }

    internal fun buildRequest(chain: Interceptor.Chain): Request {
        val originalRequest = chain.request()

        // addHeader appends without removing existing values, so a caller-set Accept header is
        // sent alongside this one. The device id lookup blocks the OkHttp thread through
        // runBlocking until it completes.
        val requestWithHeaders =
            originalRequest.newBuilder()
                .addHeader("Accept", "*/*")
                .addHeader("Accept-Language", currentLocale.toString("-"))
                .addHeader("x-client-timezone", TimeZone.currentSystemDefault().toString())
                .addHeader("X-DeviceId", runBlocking { DeviceId.get().toString() })
                .addHeader("Referer", referer)

        // Looked up per request, so a new session shows up on the next call.
        val sessionId = app.getCurrentSession().id.toString()
        val requestWithSessionHeaders =
            requestWithHeaders
                .addHeader("X-SessionId", sessionId)
                .addHeader("x-client-timestamp", serialize(Clock.System.now()))
                .addHeader("User-Agent", app.getUserAgent())

        return requestWithSessionHeaders.build()
    }

    private fun serialize(value: Instant): String {
        // Uses the offset in force at that instant, so timestamps near a daylight-saving change
        // still match the reported zone.
        val offset = TimeZone.currentSystemDefault().offsetAt(value)
        return value.format(format = timestampFormat, offset = offset)
    }
}
