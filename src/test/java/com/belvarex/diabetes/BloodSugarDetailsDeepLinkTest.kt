/*
 * Checks the blood glucose details link plugin. Whether it routes depends on the signed-in user's
 * hasDiabetes flag. When it does route, it yields one intent for the main activity with the blood
 * sugar tab selected. signIn stores tokens and a user directly through the app component, and
 * signing in again replaces the stored user.
 */
package com.belvarex.diabetes

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.diabetes.deeplink.BloodSugarDetailsDeeplinkPlugin
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The blood glucose details link opens the main screen on its blood sugar tab, for members with diabetes only. */
@RunWith(RobolectricTestRunner::class)
class BloodSugarDetailsDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val link = Uri.parse("belvarex://app/blood-glucose-details")

    /**
     * The user is stored as the JSON body that User.JsonFactory produces, and !! throws if that
     * result is null.
     */
    private fun signIn(hasDiabetes: Boolean) = offMain {
        val component = app.getAppComponent()
        component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
        component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
            username = "alex31", hasDiabetes = hasDiabetes))!!.toResponseBody())
    }

    @Test
    fun aMemberWithDiabetesIsTakenToTheBloodSugarTabOthersAreNot() {
        val plugin = BloodSugarDetailsDeeplinkPlugin()
        signIn(hasDiabetes = true)
        assertTrue(plugin.shouldRoute(app, link))
        // Exactly one intent is expected, otherwise single throws.
        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        assertEquals(app.getMainActivityIntentClass(), intent.component?.className)
        // The extra is compared through toString, so any extra whose text holds
        // "appia:blood_sugar" passes.
        assertTrue(intent.extras!!.get("nav_bar_selection_screen_id").toString().contains("appia:blood_sugar"))

        // Stores a new user without diabetes; the same link must now be refused.
        signIn(hasDiabetes = false)
        assertFalse(plugin.shouldRoute(app, link))
    }

    /**
     * Casts the application to BaseApplication, throwing ClassCastException if it is not one, and
     * returns the class name of its main activity intent.
     */
    private fun Application.getMainActivityIntentClass(): String? =
        (this as com.belvarex.foundation.BaseApplication).getMainActivityIntent(this).component?.className
}
