/*
 * Checks sign-up fields against the rules in ValidationError and reports failures as exceptions.
 * checkEmail, checkUsername and checkPassword stop at the first rule that fails and throw for it.
 * checkPasswordRules instead tests every rule and returns all failures as a list, so a caller can
 * show them together. The password checks also reject a password that contains the username, first
 * name or last name, ignoring case. checkPassword checks the email in the same way, but
 * checkPasswordRules does not.
 */
package com.belvarex.foundation.auth.validation

object ValidationHelper {

    @JvmStatic
    @Throws(InvalidEmailAddressException::class)
    fun checkEmail(email: String) {
        // REQUIRED is tested first, so input that fails it gets that message rather than the
        // format message.
        if (ValidationError.REQUIRED.isInvalid(email)) throw
            InvalidEmailAddressException(ValidationError.REQUIRED.toString())
        if (ValidationError.EMAIL_INVALID.isInvalid(email)) throw
            InvalidEmailAddressException(ValidationError.INVALID.toString())
    }

    @JvmStatic
    @Throws(InvalidUsernameException::class)
    fun checkUsername(username: String) {
        if (ValidationError.REQUIRED.isInvalid(username)) throw
            InvalidUsernameException(ValidationError.REQUIRED.toString())
        // Both length bounds are inclusive, so 6 to 20 characters pass. For example, "abc12" (5
        // characters) fails as TOO_SHORT and a 21-character name fails as TOO_LONG, before the
        // pattern check runs.
        if (username.length < 6) throw
            InvalidUsernameException(ValidationError.TOO_SHORT.toString())
        if (username.length > 20) throw
            InvalidUsernameException(ValidationError.TOO_LONG.toString())
        if (ValidationError.USERNAME_INVALID.isInvalid(username)) throw
            InvalidUsernameException(ValidationError.INVALID.toString())
    }

    @JvmStatic
    @Throws(
        InvalidPasswordException::class,
        PasswordContainsUsernameException::class,
        PasswordContainsFirstNameException::class,
        PasswordContainsLastNameException::class,
        PasswordContainsEmailException::class
    )
    /**
     * The rules run in a fixed order and the first failure throws, so a password that breaks
     * several rules reports only the earliest one. A null or empty username, name or email never
     * counts as contained.
     */
    fun checkPassword(password: String, username: String?, firstName: String?, lastName: String?, email: String?) {
        if (ValidationError.TOO_SHORT.isInvalid(password)) throw
            getException(ValidationError.TOO_SHORT)
        if (ValidationError.TOO_LONG.isInvalid(password)) throw
            getException(ValidationError.TOO_LONG)
        if (ValidationError.MIN_ONE_LETTER.isInvalid(password)) throw
            getException(ValidationError.REQUIRED)
        if (ValidationError.MIN_ONE_NUMBER.isInvalid(password)) throw
            getException(ValidationError.REQUIRED)
        if (ValidationError.SPACES.isInvalid(password)) throw
            getException(ValidationError.REQUIRED)
        if (ValidationError.SPECIAL_CHARS.isInvalid(password)) throw
            getException(ValidationError.REQUIRED)
        if (ValidationError.REQUIRED.isInvalid(password)) throw
            getException(ValidationError.REQUIRED)

        // Containment is tested only after every character rule has passed. For example,
        // hasString("Anna2024!", "anna") is true because the match ignores case, so that first
        // name would throw PasswordContainsFirstNameException.
        if (hasString(password, username)) throw
            PasswordContainsUsernameException()
        if (hasString(password, firstName)) throw
            PasswordContainsFirstNameException()
        if (hasString(password, lastName)) throw
            PasswordContainsLastNameException()
        if (hasString(password, email)) throw
            PasswordContainsEmailException()
    }

    /**
     * This throws nothing. Each ValidationError value whose isInvalid returns true adds an
     * exception built by getException, and the name checks follow. An empty list means every rule
     * passed.
     */
    fun checkPasswordRules(password: String, username: String?, firstName: String?, lastName: String?): List<Throwable> =
        mutableListOf<Throwable>().apply {
            ValidationError.values()
                .map { validationError ->
                    if (validationError.isInvalid(password)) add(getException(validationError))
                }
            if (hasString(password, username)) add(PasswordContainsUsernameException())
            if (hasString(password, firstName)) add(PasswordContainsFirstNameException())
            if (hasString(password, lastName)) add(PasswordContainsLastNameException())
        }

    /** A failed password rule, named by its [ValidationError]. */
    private fun getException(error: ValidationError) = InvalidPasswordException(error.toString())

    // True only for a non-empty string contained in the value, ignoring case.
    private fun hasString(value: String, string: String?) = string?.isNotEmpty()
        .takeIf { value.contains(string.toString(), ignoreCase = true) } == true
}
