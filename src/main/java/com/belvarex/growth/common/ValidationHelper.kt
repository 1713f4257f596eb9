/*
 * Validates form input by throwing a typed exception whose message is a ValidationError's string
 * form, and returns normally on success. Email and username use the patterns from
 * ValidationHelperKt, names go to Validator with a caller-supplied rule, and passwords run
 * fixed-order checks where the first failure decides the error.
 */
package com.belvarex.growth.common

import com.belvarex.growth.common.model.InvalidEmailAddressException
import com.belvarex.growth.common.model.InvalidFirstnameException
import com.belvarex.growth.common.model.InvalidLastnameException
import com.belvarex.growth.common.model.InvalidPasswordException
import com.belvarex.growth.common.model.InvalidUsernameException
import com.belvarex.growth.common.model.PasswordContainsFirstNameException
import com.belvarex.growth.common.model.PasswordContainsLastNameException
import com.belvarex.growth.common.model.PasswordContainsUsernameException
import com.belvarex.growth.common.model.Rule
import com.belvarex.growth.common.model.ValidationError
import com.belvarex.growth.signup.common.ui.Validator
import java.util.regex.Pattern

object ValidationHelper {
    @JvmStatic
    @Throws(InvalidEmailAddressException::class)
    fun checkEmail(email: String) {
        if (email.isBlank()) {
            throw InvalidEmailAddressException(ValidationError.REQUIRED.toString())
        }

        val isEmailValidFormat = EMAIL_ADDRESS.matcher(email).matches()
        if (!isEmailValidFormat) throw InvalidEmailAddressException(ValidationError.INVALID.toString())
    }

    @JvmStatic
    @Throws(InvalidUsernameException::class)
    fun checkUsername(username: String) {
        if (username.isBlank()) {
            throw InvalidUsernameException(ValidationError.REQUIRED.toString())
        }

        if (username.length < 6) {
            throw InvalidUsernameException(ValidationError.TOO_SHORT.toString())
        }

        val isValidUsername = USERNAME.matcher(username).matches()
        if (!isValidUsername) {
            throw InvalidUsernameException(ValidationError.INVALID.toString())
        }
    }

    /**
     * Validator decides the result; any value other than NO_ERROR becomes the exception message,
     * otherwise the expression yields null.
     */
    @JvmStatic
    @Throws(InvalidFirstnameException::class)
    fun checkFirstname(firstname: String, validationRule: Rule.Data.ValidationRule) =
        Validator.validateField(firstname, validationRule).takeIf { it != ValidationError.NO_ERROR }?.let {
            throw InvalidFirstnameException(it.toString())
        }

    @JvmStatic
    @Throws(InvalidLastnameException::class)
    fun checkLastname(lastname: String, validationRule: Rule.Data.ValidationRule) =
        Validator.validateField(lastname, validationRule).takeIf { it != ValidationError.NO_ERROR }?.let {
            throw InvalidLastnameException(it.toString())
        }

    /**
     * Whitespace-only input counts as too short even at eight or more characters, e.g. eight
     * spaces returns true.
     */
    @JvmStatic
    fun isPasswordTooShort(password: String): Boolean {
        return password.isBlank() || password.length < 8
    }


    @JvmStatic
    @Throws(
        InvalidPasswordException::class,
        PasswordContainsUsernameException::class,
        PasswordContainsFirstNameException::class,
        PasswordContainsLastNameException::class
    )
    /**
     * Accepts 8 to 20 characters with at least one ASCII letter and one digit, no whitespace and
     * no angle brackets; "abcdefgh" gives INVALID for lacking a digit.
     */
    fun checkPassword(password: String, username: String?, firstName: String?, lastName: String?) {
        if (password.length < 8) {
            throw InvalidPasswordException(ValidationError.TOO_SHORT.toString())
        }

        if (password.length > 20) {
            throw InvalidPasswordException(ValidationError.TOO_LONG.toString())
        }
        if (!atLeastOneLetter(password) || !atLeastOneDigit(password) || hasSpaces(password) || hasSpecialChars(password)
        ) {
            throw InvalidPasswordException(ValidationError.INVALID.toString())
        }

        if (password.isBlank()) {
            throw InvalidPasswordException(ValidationError.REQUIRED.toString())
        }
        // Name checks are case-insensitive substring matches, skipped for null or empty names;
        // with firstName "jane", "Jane2024x" throws PasswordContainsFirstNameException.
        if (hasName(password, username)) {
            throw PasswordContainsUsernameException()
        }

        if (hasName(password, firstName)) {
            throw PasswordContainsFirstNameException()
        }

        if (hasName(password, lastName)) {
            throw PasswordContainsLastNameException()
        }
    }

    /**
     * Each helper compiles its pattern on every call and uses matches(), so the surrounding .*
     * lets the character appear anywhere.
     */
    private fun atLeastOneLetter(value: String) = Pattern.compile(".*[a-zA-Z].*").matcher(value).matches()
    private fun atLeastOneDigit(value: String) = Pattern.compile(".*\\d.*").matcher(value).matches()

    private fun hasSpaces(value: String) = Pattern.compile(".*\\s.*").matcher(value).matches()

    private fun hasSpecialChars(value: String) = Pattern.compile(".*[<>].*").matcher(value).matches()

    /**
     * lowercase() uses the invariant locale, so the result does not depend on device language.
     */
    private fun hasName(password: String, name: String?) = name?.isNotEmpty() == true && password.lowercase().contains(name.lowercase())
}
