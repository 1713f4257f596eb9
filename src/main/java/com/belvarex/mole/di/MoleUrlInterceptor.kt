/*
 * Sends every request to the scheme, host and port of the currently selected environment's URL.
 */
package com.belvarex.mole.di

import okhttp3.Interceptor
import okhttp3.Response

class MoleUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newUrl = MoleEnvHolder.currentMoleEnv.url

        // Path, query and fragment stay as requested; only these three parts are replaced.
        val url = request.url.newBuilder()
            .port(newUrl.port)
            .host(newUrl.host)
            .scheme(newUrl.scheme)
            .build()

        return request.newBuilder()
            .url(url)
            .build()
            .let(chain::proceed)
    }
}
