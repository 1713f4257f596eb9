/*
 * Runs the new account form's field and password checks through the sign-up use case under
 * Robolectric, with the field rules served for en-US by a test sign-up server. Before each test
 * the cached sign-up component is cleared, SIGN_UP_BASE_URL is pointed at the server and the
 * active network is given internet. Teardown clears the component again, removes the URL and stops
 * the server. Field checks fetch the rules off the main thread, pick the field's rule and read the
 * error that applyValidation leaves on the InputField.
 */
package com.belvarex.signup

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.validation.PasswordContainsFirstNameException
import com.belvarex.foundation.auth.validation.ValidationError
import com.belvarex.networking.NetworkingSettings
import com.belvarex.signup.account.domain.usecase.NewAccountUseCase
import com.belvarex.signup.account.domain.usecase.ValidationRulesException
import com.belvarex.signup.account.validation.InputField
import com.belvarex.signup.account.validation.InputFieldName
import com.belvarex.signup.di.SIGN_UP_BASE_URL
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.host.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.signup.SignUpServer

/**
 * The new account form's checks, as the form's view model runs them through the sign-up component's use case:
 * the field rules come from the sign-up service (its stand-in), the password rules are the app's own.
 */
@RunWith(RobolectricTestRunner::class)
class NewAccountRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Rules for en-US: the name and email fields carry a pattern, the password only a length range
     * of 8 to 64, and postalCode is served but never checked here.
     */
    private val server = SignUpServer().addRules(
        "en-US",
        """{"rules":{"validations":{
            "firstName":{"min":1,"max":40,"required":true,"regex":"^[A-Za-z' -]+$"},
            "lastName":{"min":1,"max":40,"required":true,"regex":"^[A-Za-z' -]+$"},
            "email":{"min":5,"max":100,"required":true,"regex":"^[^@ ]+@[^@ ]+\\.[A-Za-z]{2,}$"},
            "password":{"min":8,"max":64,"required":true,"regex":""},
            "postalCode":{"min":0,"max":10,"required":false,"regex":""}}}}"""
    )

    @Before
    fun pointSignUpAtStandInOnline() {
        // Setting the private static component field to null through reflection makes the next
        // SignUpSingleton.getComponent build the component anew, so no component from an earlier
        // test is reused.
        SignUpSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        NetworkingSettings.putString(SIGN_UP_BASE_URL, server.baseUrl())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        SignUpSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        NetworkingSettings.remove(SIGN_UP_BASE_URL)
        server.stop()
    }

    private fun useCase(): NewAccountUseCase = SignUpSingleton.getComponent(app).plusSignUpComponent().newAccountUseCase

    /**
     * Fetches the rules again on every call, off the main thread; rules!! throws a
     * NullPointerException when the answer holds no rules. The when has no else, so a new
     * InputFieldName entry stops this compiling until it gets a branch.
     */
    private fun NewAccountUseCase.check(name: InputFieldName, text: String): ValidationError {
        val validations = offMain { getRules() }.rules!!.validations
        val rule = when (name) {
            InputFieldName.FIRST_NAME -> validations.firstName
            InputFieldName.LAST_NAME -> validations.lastName
            InputFieldName.EMAIL -> validations.email
            InputFieldName.PASSWORD -> validations.password
        }
        return InputField(name = name, rule = rule, textValue = text).also { applyValidation(it) }.error
    }

    @Test
    fun eachFieldIsCheckedByTheServicesRules() {
        val useCase = useCase()
        // Two spaces are expected to count as empty (REQUIRED) rather than failing the pattern,
        // and R2D2 fails the name pattern because of its digits.
        assertEquals(ValidationError.REQUIRED, useCase.check(InputFieldName.FIRST_NAME, "  "))
        assertEquals(ValidationError.INVALID, useCase.check(InputFieldName.FIRST_NAME, "R2D2"))
        assertEquals(ValidationError.NO_ERROR, useCase.check(InputFieldName.LAST_NAME, "O'Neil"))
        // kim@mail has no dot followed by at least two letters after the @, so the email pattern
        // rejects it.
        assertEquals(ValidationError.INVALID, useCase.check(InputFieldName.EMAIL, "kim@mail"))
        assertEquals(ValidationError.NO_ERROR, useCase.check(InputFieldName.EMAIL, "kim@mail.com"))
        // Length bounds: 3 characters is under the minimum of 8, and a1 repeated 33 times is 66
        // characters, over the maximum of 64.
        assertEquals(ValidationError.TOO_SHORT, useCase.check(InputFieldName.PASSWORD, "abc"))
        assertEquals(ValidationError.TOO_LONG, useCase.check(InputFieldName.PASSWORD, "a1".repeat(33)))
    }

    @Test
    fun aPasswordHoldingTheFirstNameIsRefused() {
        val useCase = useCase()
        // kimberly2024 holds the first name in lower case and is still refused, so the check is
        // expected to ignore case; Sunflower42 below must pass without throwing.
        assertThrows(PasswordContainsFirstNameException::class.java) {
            useCase.validatePassword("kimberly2024", firstName = "Kimberly", lastName = "Stone", email = "kim@mail.com")
        }
        useCase.validatePassword("Sunflower42", firstName = "Kimberly", lastName = "Stone", email = "kim@mail.com")
    }

    @Test
    fun rulesThatCannotBeHadAreTold() {
        // The server is stopped before the use case is even built, and fetching the rules is then
        // expected to surface as ValidationRulesException.
        server.stop()
        assertThrows(ValidationRulesException::class.java) { offMain { useCase().getRules() } }
    }
}
