/*
 * Outcome labels for login analytics events; every value except SUCCESS is sent lowercased as the
 * status property.
 */
package com.belvarex.foundation.auth.login.domain

enum class LoginEventStatus {
    SUCCESS,
    PENDING_ACTIVATION,
    REGISTERED_USER,
    INVALID_USERNAME,
    ACCOUNT_LOCKED,
    ACCOUNT_LOCK_WARNING,
    CONNECT_EXCEPTION,
    SOCKET_TIMEOUT_EXCEPTION,
    UNKNOWN_HOST_EXCEPTION,
    UNKNOWN

}
