/*
 * Sets an x-access-token header on every request, with the value read from the token manager at
 * call time; by default this is the shared ElevatedLoginTokenManagerImpl.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import okhttp3.Interceptor
import okhttp3.Response

internal class ElevatedLoginAuthInterceptor(private val tokenManager: ElevatedLoginTokenManager = ElevatedLoginTokenManagerImpl) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces an existing x-access-token value rather than adding a second one.
        val newRequest = chain.request().newBuilder()
            .header("x-access-token", tokenManager.getAccessToken())
            .build()
        return chain.proceed(newRequest)
    }
}
