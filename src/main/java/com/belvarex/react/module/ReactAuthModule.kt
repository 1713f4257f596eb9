/*
 * Hands JavaScript the current ID token through a promise. The token is read from the provider
 * supplied by the application component.
 */
package com.belvarex.react.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.networking.AuthTokenProvider
import com.belvarex.foundation.auth.tokens.Token

class ReactAuthModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val authTokenProvider: AuthTokenProvider = reactContext.applicationContext.appComponent.authAuthTokenProvider()

    override fun getName() = "AuthModule"

    @ReactMethod
    fun fetchIdToken(promise: Promise) {
        try {
            // A null token and a thrown exception both reject with the same code, so callers can
            // tell them apart only by the message.
            val token: Token? = authTokenProvider.getToken()
            if (token != null) promise.resolve(token.token)
            else promise.reject("idToken_error", "Could not fetch idToken")
        } catch (e: Exception) {
            promise.reject("idToken_error", e.message, e)
        }
    }
}
