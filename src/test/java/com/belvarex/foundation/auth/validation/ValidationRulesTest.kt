/*
 * Runs ValidationHelper's password, email and username checks and reads their results. Password
 * rules come back through getValidatedRules as three booleans; the other checks report through the
 * message of the exception they throw.
 */
package com.belvarex.foundation.auth.validation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's input rules: password criteria as the password screens show them, usernames and emails. */
@RunWith(RobolectricTestRunner::class)
class ValidationRulesTest {

    private fun criteria(password: String, username: String? = "kim") =
        getValidatedRules(ValidationHelper.checkPasswordRules(password, username, "Kimberly", "Lee")).let {
            // Rules one, two and three in that order; a key the map lacks shows as null.
            listOf(it["RULE_ONE_VALIDATION_KEY"], it["RULE_TWO_VALIDATION_KEY"], it["RULE_THREE_VALIDATION_KEY"])
        }

    /**
     * Gives null when the check passes, and otherwise the thrown exception's message.
     */
    private fun failure(check: () -> Unit): String? = runCatching(check).exceptionOrNull()?.message

    @Test
    fun passwordCriteriaAreToldApart() {
        // Read together, the cases show rule one failing for length or a space, rule two for a
        // missing number, and rule three for a password that holds the username.
        assertEquals(listOf(true, true, true), criteria("Secret123"))
        assertEquals(listOf(false, false, true), criteria("abcdefg"))   // too short, no number
        assertEquals(listOf(false, true, true), criteria("Secret 123"))   // a space
        assertEquals(listOf(true, true, false), criteria("mykim12345"))   // holds the username
        // An empty password fails all three rules, the username rule included.
        assertEquals(listOf(false, false, false), criteria(""))
    }

    @Test
    fun usernamesAndEmailsAreChecked() {
        assertEquals("REQUIRED", failure { ValidationHelper.checkEmail(" ") })
        assertEquals("INVALID", failure { ValidationHelper.checkEmail("kim@mail") })
        assertEquals(null, failure { ValidationHelper.checkEmail("kim@mail.example") })
        // Three characters is too short.
        assertEquals("TOO_SHORT", failure { ValidationHelper.checkUsername("kim") })
        assertEquals("INVALID", failure { ValidationHelper.checkUsername("kim lee!") })
        assertEquals(null, failure { ValidationHelper.checkUsername("kim.lee") })
    }
}
