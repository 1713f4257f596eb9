/*
 * Groups the four optional sign-up inputs.
 */
package com.belvarex.signup.account.presentation

import com.belvarex.signup.account.validation.InputField

data class InputValidationModel(
    val firstNameField: InputField?,
    val lastNameField: InputField?,
    var emailField: InputField?,
    val passwordField: InputField?
) {
    /**
     * Computed once at construction, so later assignments to emailField don't change this list.
     * Null fields stay in it.
     */
    val allFields = listOf(firstNameField, lastNameField, emailField, passwordField)
}
