/*
 * Configures the inherited OkHttp client builder for authenticated calls by adding the token and
 * profile-cookie interceptors and the token authenticator, and gives each user a separate cache
 * directory.
 */
package com.belvarex.foundation.auth.networking

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.functional.addIfNotContains

open class AuthRetrofitFactory(
    application: BaseApplication,
    private val userManager: UserManager,
    authTokenAuthenticator: AuthTokenAuthenticator,
    authTokenInterceptor: AuthTokenInterceptor,
    profileRequestCookieInterceptor: ProfileRequestCookieInterceptor,
    profileResponseCookieInterceptor: ProfileResponseCookieInterceptor
) : RetrofitFactory(application) {
    init {
        clientBuilder.interceptors().run {
            addIfNotContains(authTokenInterceptor)
            addIfNotContains(profileRequestCookieInterceptor)
            addIfNotContains(profileResponseCookieInterceptor)
        }
        // OkHttp calls the authenticator when a response comes back 401, so it can retry with new
        // credentials.
        clientBuilder.authenticator(authTokenAuthenticator)
    }

    override val cacheDirName: String
        get() {
            val cacheDirName = super.cacheDirName

            // Computed on every read: for user UUID u and base name c the result is u_c, and with
            // no user c is returned unchanged.
            return userManager.getUserBlocking()?.let { "${it.uuid}_" + cacheDirName } ?: cacheDirName
        }
}
