/*
 * Passes each request on unchanged and checks the response on its way back, logging failures to a
 * Timber tree tagged with this object's class name.
 */
package com.belvarex.networking.retrofit

import com.belvarex.http.HttpStatusCode
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Trivial error logging interceptor that logs unsuccessful responses (except 304 Not Modified).
 */
internal object ErrorLoggingInterceptor : Interceptor {
    private val tree = Timber.tagged(ErrorLoggingInterceptor::class.simpleName!!)

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).let { response ->
        if (!response.isSuccessful && response.code != HttpStatusCode.NotModified.code) {
            // Logs only the response summary from toString, so the body is never read and stays
            // available to later consumers.
            tree.e(response.toString())
        }

        response
    }
}
