/*
 * Hands out the shared Retrofit factories from the application component reached through the given
 * Context; create returns the plain RetrofitFactory and createWithAuthentication the
 * AuthRetrofitFactory.
 */
package com.belvarex.growth.signup.common.network

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.networking.retrofit.RetrofitFactory

class SignupRetrofitFactory(private val context: Context) {

    fun create(): RetrofitFactory {
        return this.context.appComponent.retrofitFactory()
    }

    fun createWithAuthentication(): AuthRetrofitFactory {
        return this.context.appComponent.authRetrofitFactory()
    }
}
