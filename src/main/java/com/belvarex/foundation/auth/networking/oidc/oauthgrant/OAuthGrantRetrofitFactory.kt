/*
 * Builds the Retrofit client for the grant calls. It adds OAuthGrantInterceptor once and disables
 * redirect following, so redirect responses reach the interceptor.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.functional.addIfNotContains

class OAuthGrantRetrofitFactory(
    application: BaseApplication,
    oAuthGrantInterceptor: OAuthGrantInterceptor
) : RetrofitFactory(application) {

    init {
        clientBuilder.interceptors().addIfNotContains(oAuthGrantInterceptor)
        clientBuilder.followRedirects(false)
    }

}
