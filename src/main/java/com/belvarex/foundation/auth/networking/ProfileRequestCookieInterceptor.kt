/*
 * Adds the stored cookie as a Cookie header to outgoing requests for the CMX host and leaves all
 * other requests as they are. The cookie is read from the cookie manager on every request. A blank
 * cookie, or an exception while reading it, sends the request on unchanged. Such failures are
 * logged under the AuthLog tag at error level.
 */
package com.belvarex.foundation.auth.networking

import com.belvarex.foundation.auth.cookies.CookiesManager
import com.belvarex.networking.Host
import com.belvarex.networking.isFromHost
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import timber.log.Tree

/**
 * Interceptor responsible for adding the request cookie to the Cookie field.
 */
class ProfileRequestCookieInterceptor(private val cookieManager: CookiesManager) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Priority 3 is debug
        val tree: Tree = Timber.tagged("AuthLog")
        // Checking isLoggable first avoids building the message string when debug logging is off.
        if (tree.isLoggable(3, null)) {
            tree.rawLog(
                3, null, null,
                "Executing ${ProfileRequestCookieInterceptor::class.java.simpleName} for request ${chain.request().url}"
            )
        }

        val cookie = if (originalRequest.url.isFromHost(Host.CMX)) {
            try {
                // A blank cookie becomes null, so no empty Cookie header is ever sent.
                cookieManager.getCookie().takeUnless(String::isBlank)
            } catch (exception: Exception) {
                // The failure is logged and swallowed, so the request still goes out, just without
                // the cookie.
                logFailure(exception, chain)
                null
            }
        } else {
            null
        }

        // addHeader appends, so any Cookie header already on the request stays next to this one.
        val modifiedRequest = cookie?.let {
            originalRequest.newBuilder()
                .addHeader("Cookie", cookie)
                .build()
        }

        return chain.proceed(modifiedRequest ?: originalRequest)
    }

    private fun logFailure(throwable: Throwable, chain: Interceptor.Chain) {
        // Priority 6 is error
        val tree: Tree = Timber.tagged("AuthLog")
        if (tree.isLoggable(6, null)) {
            tree.rawLog(
                6, null, throwable,
                "In ${ProfileRequestCookieInterceptor::class.java.simpleName} for request ${chain.request().url}"
            )
        }
    }
}
