/*
 * Launches the app for a user with nothing stored, and checks that the splash screen is shown
 * first and login ends up in front.
 */
package com.belvarex.host

import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.foundation.auth.splash.ui.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newUserSeesTheSplashScreenHandOverToLogin() {
        val host = AppHost()

        val front = host.launch()

        assertEquals(SplashScreen::class.java, host.shown.first())
        // launch() may give null; a null front then fails this comparison instead of throwing.
        assertEquals(LoginActivity::class.java, front?.javaClass)
    }
}
