/*
 * Adds the stored token as a cookie to each outgoing request and turns redirect responses into
 * plain status results for the authorization-code step. On a redirect it reads `state` and `code`
 * from the Location query. If the state matches the manager's and a code is present, it stores the
 * code on the shared manager and rewrites the status to 200. Otherwise it rewrites the status to
 * 500 with a reason. It only sees redirects because OAuthGrantRetrofitFactory turns off redirect
 * following.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import android.net.Uri
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import okhttp3.Interceptor
import okhttp3.Response

class OAuthGrantInterceptor : Interceptor {

    private val oAuthGrantManager by lazy {
        OAuthGrantSingleton.getManager()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // With no token set, the original request is sent unchanged.
        val authenticatedRequest = oAuthGrantManager.token?.let {
            originalRequest.newBuilder()
                .addHeader(
                    "Cookie",
                    "wwAuth2=$it"
                )
                .build()
        }
        var response = chain.proceed(authenticatedRequest ?: originalRequest)

        if (response.isRedirect) {
            val location = response.headers["Location"]
            val uri = location?.let { Uri.parse(it) }
            val responseState = uri?.getQueryParameter("state")
            val authCode = uri?.getQueryParameter("code")

            // A missing Location header leaves responseState null, and null never equals the
            // non-null manager state, so that case takes the error path.
            response = if (responseState == oAuthGrantManager.state && authCode.isNotNull()) {
                oAuthGrantManager.authCode = authCode
                response.newBuilder()
                    .code(200)
                    .build()
            } else {
                createRedirectErrorResponse(response, responseState, authCode)
            }
        }

        return response
    }

    private fun createRedirectErrorResponse(
        response: Response,
        responseState: String?,
        authCode: String?
    ): Response {
        val builder = response
            .newBuilder()
            .code(500)

        when {
            // State mismatch is checked first, so a wrong state with no code reports the state
            // failure.
            responseState != oAuthGrantManager.state -> {
                builder.message("State security check failed")
            }
            authCode.isNull() -> {
                builder.message("Authorization code in redirect was null")
            }
            else -> {
                builder.message("Unknown error from redirect")
            }
        }
        return builder.build()
    }
}
