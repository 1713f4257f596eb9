/*
 * Immutable value holding one isLoading flag, false unless passed; copy() changes it.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

data class AccountUpdateConfig(
    val isLoading: Boolean = false
)
