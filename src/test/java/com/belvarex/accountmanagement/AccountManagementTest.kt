/*
 * Checks the account-management use cases directly, each taken from the account component built on
 * the Robolectric application: the deletion date rule, phone-number validation and update, and the
 * password rules. The component's static field is cleared before each test so it is built for that
 * test's application. Tests that depend on the current user first store tokens and a profile for a
 * member with a home number set.
 */
package com.belvarex.accountmanagement

import com.belvarex.host.jwt
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.EmptyPhoneNumberException
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.InvalidPhoneNumberException
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.SamePhoneNumberException
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.Phone
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules that managing the account rests on, through the account component as the app builds
 * it: the deletion restriction, phone numbers and passwords.
 */
@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The home number here is what the update compares against in the same-number case below.
     */
    private val member = User(
        uuid = UUID.fromString("6f1c2d3e-4b5a-4c7d-8e9f-0a1b2c3d4e5f"),
        region = Region.UNITED_STATES,
        username = "jordan77",
        firstName = "Jordan",
        lastName = "Lee",
        phone = mapOf(Phone.HOME to "5551234567"),
    )

    /**
     * A process makes its Application once, Robolectric one per test in the same process: the
     * account component, kept process-wide on the first test's app component, is cleared first.
     */
    @Before
    fun clearAccountComponent() {
        AccountManagementSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    /** A token of the sign-in service, valid for an hour. */

    /** Signs the member in on this device, as the login stores its tokens and profile. */
    private fun signIn(user: User = member) = runBlocking {
        // Stored inside runBlocking so the user is in place before the use case is taken.
        app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
        app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
    }

    @Test
    fun deletionIsRestrictedForFiveYearsFromTheReferralDayInclusive() {
        val useCase = AccountManagementSingleton.getComponent(app).accountDeletionUseCase()
        // A referral late in the day, at 23:30 UTC on 2019-03-10. On 2024-03-10 deletion is still
        // restricted; on 2024-03-11 it no longer is.
        val referral = Instant.parse("2019-03-10T23:30:00Z")
        assertTrue(useCase.isUkhcDeletionRestricted(LocalDate(2024, 3, 10), referral))
        assertFalse(useCase.isUkhcDeletionRestricted(LocalDate(2024, 3, 11), referral))
        // With no referral there is no restriction, even on the day itself.
        assertFalse(useCase.isUkhcDeletionRestricted(LocalDate(2019, 3, 10), null))
    }

    @Test
    fun phoneNumbersMustBeGivenDigitsAndNew() = runBlocking {
        signIn()
        val useCase = AccountManagementSingleton.getComponent(app).updateContactNumberUseCase()

        // The exceptions are objects, so assertEquals compares identity. If block succeeds, the
        // AssertionError from fail is caught too and fails assertEquals against the expected
        // exception.
        fun rejects(expected: Throwable, block: suspend () -> Unit) = runBlocking {
            try {
                block()
                fail("accepted, expected $expected")
            } catch (e: Throwable) {
                assertEquals(expected, e)
            }
        }
        rejects(EmptyPhoneNumberException) { useCase.validatePhoneNumber("") }
        rejects(InvalidPhoneNumberException) { useCase.validatePhoneNumber("555-12a") }
        // A doubled plus is invalid, while a single leading plus followed by digits passes on the
        // next line.
        rejects(InvalidPhoneNumberException) { useCase.validatePhoneNumber("++15551234567") }
        useCase.validatePhoneNumber("+15551234567")
        rejects(EmptyPhoneNumberException) { useCase.updateContactNumber("") }
        // The member's own home number is refused as unchanged.
        rejects(SamePhoneNumberException) { useCase.updateContactNumber("5551234567") }
    }

    @Test
    fun aNewPasswordMustMeetTheThreeRules() {
        signIn()
        val useCase = AccountManagementSingleton.getComponent(app).updatePasswordUseCase()
        // Reads the three rule results from the returned map; a missing key shows as null and
        // fails the comparison.
        fun rules(password: String) = useCase.validatePassword(password).let {
            listOf(it["RULE_ONE_VALIDATION_KEY"], it["RULE_TWO_VALIDATION_KEY"], it["RULE_THREE_VALIDATION_KEY"])
        }
        assertEquals(listOf(true, true, true), rules("Sunny2024day"))
        // Each case fails a single rule: the first two here fail rule one, "onlyletters" fails
        // rule two and "Jordan77go!" fails rule three; the empty password fails all three.
        assertEquals(listOf(false, true, true), rules("abc12"))
        assertEquals(listOf(false, true, true), rules("has space 123"))
        assertEquals(listOf(true, false, true), rules("onlyletters"))
        assertEquals(listOf(true, true, false), rules("Jordan77go!"))
        assertEquals(listOf(false, false, false), rules(""))
    }
}
