/*
 * Holds the loading and error-dialog flags that ActivationErrorBDSScreen renders from.
 */
package com.belvarex.signup.account.activationerror.ui

data class ActivationErrorConfig(
        val isLoading: Boolean = true,
        var showErrorDialog: Boolean = false,
)
