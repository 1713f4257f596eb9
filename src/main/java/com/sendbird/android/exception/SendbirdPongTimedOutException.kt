/*
 * Exception for a pong timeout, prefixing the given detail and passing a fixed error code.
 */
package com.sendbird.android.exception

internal class SendbirdPongTimedOutException(additionalMessage: String, throwable: Throwable?) :
    SendbirdException("Pong timed out. $additionalMessage", throwable, 800120)
