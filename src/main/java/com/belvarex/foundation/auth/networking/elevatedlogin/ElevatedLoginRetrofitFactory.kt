/*
 * Builds on AuthRetrofitFactory, passing every dependency through unchanged, and adds one extra
 * OkHttp interceptor, ElevatedLoginAuthInterceptor, to the inherited clientBuilder. The superclass
 * constructor finishes before this init block runs, so clientBuilder already exists when the
 * interceptor is added. Because addInterceptor appends, this interceptor comes after any
 * interceptors the parent put on the same builder.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.networking.AuthTokenAuthenticator
import com.belvarex.foundation.auth.networking.AuthTokenInterceptor
import com.belvarex.foundation.auth.networking.ProfileRequestCookieInterceptor
import com.belvarex.foundation.auth.networking.ProfileResponseCookieInterceptor
import com.belvarex.foundation.auth.user.UserManager

class ElevatedLoginRetrofitFactory(
    application: BaseApplication,
    userManager: UserManager,
    authTokenAuthenticator: AuthTokenAuthenticator,
    authTokenInterceptor: AuthTokenInterceptor,
    profileRequestCookieInterceptor: ProfileRequestCookieInterceptor,
    profileResponseCookieInterceptor: ProfileResponseCookieInterceptor,
) : AuthRetrofitFactory(
    application = application,
    userManager = userManager,
    authTokenAuthenticator = authTokenAuthenticator,
    authTokenInterceptor = authTokenInterceptor,
    profileRequestCookieInterceptor = profileRequestCookieInterceptor,
    profileResponseCookieInterceptor = profileResponseCookieInterceptor,
) {

    init {
        clientBuilder.addInterceptor(ElevatedLoginAuthInterceptor())
    }
}
