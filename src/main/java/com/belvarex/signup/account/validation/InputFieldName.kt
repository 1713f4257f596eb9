/*
 * Identifies which of the four sign-up inputs an InputField represents.
 */
package com.belvarex.signup.account.validation

enum class InputFieldName {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PASSWORD
}
