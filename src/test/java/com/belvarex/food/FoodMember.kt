/*
 * A JUnit rule that signs a member in before each test and out after it, with the sign-in base URL
 * pointed at a SignInServer holding one account. before() drops the food graph, sets the URL, then
 * authenticates off the main thread. after() undoes these steps in reverse and stops the server.
 */
package com.belvarex.food

import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.networking.NetworkingSettings
import org.junit.rules.ExternalResource
import standin.signin.SignInServer

/** A member signed in through the sign-in stand-in, with a fresh food graph; signed out and the graph dropped after. */
class FoodMember : ExternalResource() {
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    val app = AppHost().application

    override fun before() {
        FoodSingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    override fun after() {
        // Main-thread work queued during the test runs before logout.
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        FoodSingleton.logout()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signIn.stop()
    }
}
