/*
 * Sealed failure types usable as Throwables; the two field cases carry an optional message, the
 * others none.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

sealed class FieldValidationError : Throwable() {
    data class InvalidUsername(val error: String?): FieldValidationError()
    data class InvalidPassword(val error: String?): FieldValidationError()
    object  PasswordContainsUsername: FieldValidationError()
    object  Error: FieldValidationError()
}
