package com.belvarex.networking.okhttp

import com.belvarex.networking.NetworkingSettings
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request to the base address that the networking setting [key] holds, e.g.
 * "http://localhost:8788", when it is set; read on each request, so a changed setting holds for
 * clients built before it. Unset, the request keeps its service's own host.
 */
class SettingAddress(private val key: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = NetworkingSettings.getStringOrNull(key)?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
