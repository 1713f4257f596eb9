package com.belvarex.foundation.auth.networking

import com.belvarex.foundation.auth.cookies.CookiesManager
import com.belvarex.networking.Host
import com.belvarex.networking.isFromHost
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import timber.log.Tree

/**
 *  Interceptor responsible for storing the `Set-Cookie` if it is present in the response.
 */
class ProfileResponseCookieInterceptor(
    private val cookieManager: CookiesManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The response is fetched before anything else, so a cookie failure below can never
        // prevent or repeat the network call.
        val originalResponse = chain.proceed(chain.request())
        val request = originalResponse.request

        // Priority 3 is debug
        val tree: Tree = Timber.tagged("AuthLog")
        if (tree.isLoggable(3, null)) {
            tree.rawLog(
                3, null, null,
                "Executing ${ProfileResponseCookieInterceptor::class.java.simpleName} for request ${chain.request().url}"
            )
        }

        // Any exception while reading or storing the cookie is logged and swallowed; the caller
        // always gets the original response back.
        try {
            if (request.url.isFromHost(Host.CMX)) {
                val validCookie = getValidCookie(originalResponse.buildCookieList())
                // An empty result means no profile cookie was found, and the stored cookie is left
                // as it was.
                if (validCookie.isNotEmpty()) {
                    cookieManager.storeCookie(validCookie)
                }
            }
        } catch (exception: Exception) {
            logFailure(exception, chain)
        }

        return originalResponse
    }

    private fun logFailure(throwable: Throwable, chain: Interceptor.Chain) {
        // Priority 6 is error
        val tree: Tree = Timber.tagged("AuthLog")
        if (tree.isLoggable(6, null)) {
            tree.rawLog(
                6, null, throwable,
                "In ${ProfileResponseCookieInterceptor::class.java.simpleName} for request ${chain.request().url}"
            )
        }
    }

    /**
     * Only the first value of each header name is read; a response with several Set-Cookie lines
     * contributes just one.
     */
    private fun Response.buildCookieList() = listOf(
        header("Set-Cookie"),
        header("Set-Cookie2"),
        header("Cookie")
    )

    /**
     * Picks the profile cookie out of the given cookie header values.
     * @param cookies Cookie header values, any of which may be null.
     * @return the first value starting with "profile" (ignoring case).
     * If nothing is found then an empty string.
     */
    private fun getValidCookie(cookies: List<String?>): String {
        // Header order sets priority: Set-Cookie wins over Set-Cookie2, then Cookie. Null headers
        // never match, so all-null yields "".
        return cookies.find { cookie -> cookie?.startsWith("profile", ignoreCase = true) == true } ?: ""
    }
}
