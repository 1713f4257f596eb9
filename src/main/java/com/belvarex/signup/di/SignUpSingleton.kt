/*
 * Lazily builds the sign-up Dagger component from the app component and caches it; synchronized,
 * so only the first call's context is used.
 */
package com.belvarex.signup.di

import android.content.Context

import com.belvarex.foundation.getAppComponent

object SignUpSingleton {

    private var component: SignUpComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): SignUpComponent = component ?: DaggerSignUpComponent.builder()
        .appComponent(getAppComponent(context))
        .build()
        .also { component = it }
}
