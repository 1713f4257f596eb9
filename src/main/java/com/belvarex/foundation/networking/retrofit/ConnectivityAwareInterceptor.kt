/*
 * Watches each request's outcome. A failed response to a request that forces the cache is closed,
 * announced with a local no-connectivity broadcast and turned into a ConnectException. Connect,
 * timeout and unknown-host failures are logged with the request URL. Every caught exception is
 * rethrown, so callers still see the failure.
 */
package com.belvarex.foundation.networking.retrofit

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * Interceptor to intercept requests, and inspect errors.
 * Used to inform app of disconnect.
 */
class ConnectivityAwareInterceptor(context: Context) : Interceptor {
    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    private val noNetworkIntent = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val response = chain.proceed(request)
            // Comparing string forms matches only requests whose cache header equals
            // FORCE_CACHE's. With that header, a cache miss comes back as an unsuccessful
            // response.
            if (!response.isSuccessful && request.cacheControl.toString() == CacheControl.FORCE_CACHE.toString()) {
                // The response is closed here because the caller never receives it.
                response.close()
                localBroadcastManager.sendBroadcast(noNetworkIntent)
                throw ConnectException()
            }
            response
        } catch (t: Throwable) {
            // The ConnectException thrown above is caught here too, so it is logged before it
            // leaves.
            if (t is ConnectException || t is SocketTimeoutException || t is UnknownHostException) {
                Timber.e(t, "Connectivity exception caught! Request - ${request.url}")
            }
            throw t
        }
    }
}
