/*
 * Holds the state for entering a confirmation code; defaults mean idle, empty code, no email, no
 * error.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.ui

data class CodeConfirmationConfig(
    val isLoading: Boolean = false,
    val code: String = "",
    val maskedEmail: String? = null,
    val errorText: String? = null,
)
