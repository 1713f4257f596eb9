package com.belvarex.foundation.networking.retrofit

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.util.EnvUtil
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without connectivity, requests are answered from the response cache only, however stale; a
 * request with nothing cached then fails with a 504 instead of waiting on the network.
 */
class CachingOfflineInterceptor(private val application: BaseApplication) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (EnvUtil.hasConnectivity(application)) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
    }
}
