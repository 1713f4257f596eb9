/*
 * Lists the outcomes of a token refresh: success, a fixed set of named failure kinds, and Unknown,
 * which carries an optional name for anything else.
 */
package com.belvarex.foundation.auth.networking

sealed class TokenRefreshEventStatus {
    object Success : TokenRefreshEventStatus()
    object HttpException : TokenRefreshEventStatus()
    object ConnectException : TokenRefreshEventStatus()
    object SocketTimeoutException : TokenRefreshEventStatus()
    object UnknownHostException : TokenRefreshEventStatus()
    object UserNotSubscriberException : TokenRefreshEventStatus()
    object InvalidTokenException : TokenRefreshEventStatus()
    data class Unknown(val name: String?) : TokenRefreshEventStatus()
}
