package com.belvarex.foundation.auth.user

import com.squareup.moshi.JsonDataException
import java.io.IOException

/**
 * Custom exception that wraps the original IOException or JsonDataException with a message
 * naming the UUID of the requested user.
 */
class UserDeserializationException : Exception {
    /**
     * Two constructors accept only IOException or JsonDataException, so other failures cannot be
     * wrapped here.
     */
    constructor(originalException: IOException, uuid: String) :
        super(String.format("Error getting User object for UUID: %s", uuid), originalException)

    /**
     * Same message as the IOException form; only the cause type differs.
     */
    constructor(originalException: JsonDataException, uuid: String) :
        super(String.format("Error getting User object for UUID: %s", uuid), originalException)
}
