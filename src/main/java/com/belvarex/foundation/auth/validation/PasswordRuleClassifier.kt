package com.belvarex.foundation.auth.validation

import com.belvarex.foundation.auth.validation.ValidationError.MIN_ONE_LETTER
import com.belvarex.foundation.auth.validation.ValidationError.MIN_ONE_NUMBER
import com.belvarex.foundation.auth.validation.ValidationError.REQUIRED
import com.belvarex.foundation.auth.validation.ValidationError.SPACES
import com.belvarex.foundation.auth.validation.ValidationError.SPECIAL_CHARS
import com.belvarex.foundation.auth.validation.ValidationError.TOO_LONG
import com.belvarex.foundation.auth.validation.ValidationError.TOO_SHORT

/**
 * This function takes in a list of error that are throw for invalid rules
 * and figures out which of the higher level rule the exception belongs to
 */
fun getValidatedRules(invalidatedRules: List<Throwable>)
    : Map<String, Boolean> = mapOf(
    "RULE_ONE_VALIDATION_KEY" to isRule1Valid(invalidatedRules),
    "RULE_TWO_VALIDATION_KEY" to isRule2Valid(invalidatedRules),
    "RULE_THREE_VALIDATION_KEY" to isRule3Valid(invalidatedRules)
)

/**
 * The first validation rule is if the fields are valid. All errors are on the Validation of the field.
 */
private fun isRule1Valid(invalidatedRules: List<Throwable>) : Boolean {
    // Only InvalidPasswordException counts here, and its message is compared to the
    // ValidationError name as text, so a username or email error with the same text is ignored.
    val rule1Errors = invalidatedRules.filterIsInstance<InvalidPasswordException>().filter {
        it.message in listOf(TOO_SHORT, TOO_LONG, SPACES, SPECIAL_CHARS, REQUIRED).map(ValidationError::toString)
    }
    return rule1Errors.isEmpty()
}

/**
 * The second validation rule is the rule for number of letters and numbers in password.
 */
private fun isRule2Valid(invalidatedRules: List<Throwable>): Boolean {
    // A missing letter or a missing number makes this rule false, and both are checked on the
    // password exception alone.
    val rule2Errors = invalidatedRules.filterIsInstance<InvalidPasswordException>().filter {
        it.message in listOf(MIN_ONE_LETTER, MIN_ONE_NUMBER).map(ValidationError::toString)
    }
    return rule2Errors.isEmpty()
}

/**
 * The third validation rule is the rule for :
 * (i) Password must not contain username, first name or last name.
 * (ii) Password is required.
 */
private fun isRule3Valid(invalidatedRules: List<Throwable>): Boolean {

    // Any of these three exceptions fails the rule at once, whatever their message.
    if (invalidatedRules.any { it is PasswordContainsUsernameException}) return false
    if (invalidatedRules.any { it is PasswordContainsFirstNameException}) return false
    if (invalidatedRules.any { it is PasswordContainsLastNameException}) return false

    // With no password exception at all the rule holds, so only REQUIRED among password messages
    // can still fail it.
    val rule3Errors = invalidatedRules.filterIsInstance<InvalidPasswordException>().ifEmpty { return true }
        .filter {
        // REQUIRED is counted in both rule one and rule three, so an empty password fails both.
        it.message in listOf(ValidationError.REQUIRED.toString())
    }
    return rule3Errors.isEmpty()
}
