/*
 * Closed hierarchy whose only case is token expiry.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

sealed class TokenValidation {
    data object TokenExpiry : TokenValidation()
}
