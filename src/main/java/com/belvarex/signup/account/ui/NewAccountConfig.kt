/*
 * Immutable state for the sign-up form: a loading flag, an optional validation model, and checked
 * and error flags for three checkboxes.
 */
package com.belvarex.signup.account.ui

import com.belvarex.signup.account.presentation.InputValidationModel

/**
 * Every field has a default, so the no-argument constructor gives the blank starting state and
 * copy() can change one flag.
 */
data class NewAccountConfig(
        val isLoading: Boolean = false,
        val validationModel: InputValidationModel? = null,
        val isNewsLetterChecked: Boolean = false,
        val isHealthInfoChecked: Boolean = false,
        val isHealthInfoError: Boolean = false,
        val isTermsAndConditionsChecked: Boolean = false,
        val isTermsAndConditionsError: Boolean = false
)
