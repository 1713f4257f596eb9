package com.belvarex.foundation.networking.retrofit

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network responses that carry no caching headers of their own are stored, but revalidated before
 * every online use (max-age=0), so the offline cache always holds the latest answer.
 */
class CachingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.header("Cache-Control") != null) {
            return response
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=0")
            .build()
    }
}
