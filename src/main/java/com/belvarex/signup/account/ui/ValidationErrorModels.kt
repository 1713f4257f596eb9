/*
 * Top-level constants pairing each sign-up field with the string resources for its validation
 * errors, always a required and an invalid message.
 */
package com.belvarex.signup.account.ui

import com.belvarex.signup.R
import com.belvarex.signup.account.domain.model.ValidationErrorStringModel

/**
 * First and last name share the same invalid string and differ only in their required message.
 */
val FIRST_NAME_ERROR_STRINGS = ValidationErrorStringModel(
        required = R.string.signup_reg_error_no_first_name,
        invalid = R.string.signup_reg_error_invalid_name)

val LAST_NAME_ERROR_STRINGS = ValidationErrorStringModel(
        required = R.string.signup_reg_error_no_last_name,
        invalid = R.string.signup_reg_error_invalid_name)

/**
 * Only email sets notAvailable here.
 */
val EMAIL_ERROR_STRINGS = ValidationErrorStringModel(
        required = R.string.signup_reg_error_no_email,
        invalid = R.string.signup_reg_error_invalid_email,
        notAvailable = R.string.signup_error_invalid_email)

/**
 * Only password sets tooShort, apart from its invalid message.
 */
val PASSWORD_ERROR_STRINGS = ValidationErrorStringModel(
        required = R.string.signup_reg_error_no_password,
        invalid = R.string.signup_reg_error_invalid_password,
        tooShort = R.string.signup_reg_error_too_short_password)
