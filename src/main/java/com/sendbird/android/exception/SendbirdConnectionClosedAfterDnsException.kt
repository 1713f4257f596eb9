/*
 * Exception for a connection closed after DNS fallback, prefixing the given detail and passing a
 * fixed error code.
 */
package com.sendbird.android.exception

internal class SendbirdConnectionClosedAfterDnsException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Connection closed after dns fallback. $additionalMessage", throwable, 800201)
