/*
 * Describes a failure by code, reason, description and arbitrary data. Gson fills it from JSON,
 * reading the "error" key into description.
 */
package com.welrolix.sdkcore.utils

import com.google.gson.annotations.SerializedName

data class NRError(var errorCode: String = "general_error", var reason: String? = "Unknown", @SerializedName(value = "error") var description: String? = null, var data: Any? = null) {

    constructor(errorCode: String, description: String?, data: Any? = null) : this(errorCode, null, description, data)

    fun data(data: Any?): NRError {
        return this.apply {
            this.data = data
        }
    }

    fun isServerConnectionNotAvailable(): Boolean {
        // && binds tighter than ||, so this is true when either errorCode/reason or
        // reason/description holds exactly this pair of values.
        return errorCode == "Connection_exception" && reason == "not_available_error" || reason == "Connection_exception" && description == "not_available_error"
    }

    companion object {

    }
}
