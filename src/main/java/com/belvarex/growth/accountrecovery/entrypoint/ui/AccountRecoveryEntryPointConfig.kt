/*
 * Holds the entry-point screen's username, optional error text and loading flag.
 */
package com.belvarex.growth.accountrecovery.entrypoint.ui

data class AccountRecoveryEntryPointConfig(
    val username: String = "",
    val error: String? = null,
    val isLoading: Boolean = false,
)
