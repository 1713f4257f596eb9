package com.belvarex.react

import android.app.Application
import android.util.Base64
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
    private fun jwt(): String {
        val now = System.currentTimeMillis() / 1000
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"none"}""") + "." + part("""{"iat":$now,"exp":${now + 3600},"entitlements":[]}""") + ".sig"
    }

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
