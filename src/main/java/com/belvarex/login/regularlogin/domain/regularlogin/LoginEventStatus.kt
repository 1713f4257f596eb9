/*
 * Ten login event states, covering success, account-lock cases, exception-named cases and UNKNOWN.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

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
