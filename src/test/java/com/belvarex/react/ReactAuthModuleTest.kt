package com.belvarex.react

import com.belvarex.host.jwt
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.react.module.ReactAuthModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's native modules for the React Native screens, on the React Native stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReactAuthModuleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The JavaScript side asks the auth module for the signed-in member's id token. */
    @Test
    fun idTokenIsGivenToTheSignedInMember() {
        val token = jwt()
        runBlocking {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", token, token, "access"))
        }
        val signedIn = RecordingPromise()
        ReactAuthModule(ReactApplicationContext(app)).fetchIdToken(signedIn)
        assertEquals(token, signedIn.resolved)
        assertFalse(signedIn.rejected)
    }

    /** A token of the sign-in service, valid for an hour. */

    private class RecordingPromise : Promise {
        var resolved: Any? = null
        var rejected = false
        var rejectedCode: String? = null

        override fun resolve(value: Any?) {
            resolved = value
        }

        override fun reject(code: String?, message: String?) {
            rejected = true
            rejectedCode = code
        }

        override fun reject(code: String?, message: String?, throwable: Throwable?) {
            reject(code, message)
        }
    }
}
