/*
 * Records the outcome of one API call (endpoint, HTTP method, success flag, latency and an
 * optional error) as a DefaultStat of type API_RESULT. Its JSON nests these fields under "data"
 * inside the object the base class builds.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

internal data class ApiResultStat(
    @SerializedName("endpoint")
    private val endpoint: String,

    @SerializedName("httpMethod")
    private val httpMethod: String,

    @SerializedName("isSucceeded")
    private val isSucceeded: Boolean,

    @SerializedName("latency")
    private val latency: Long,

    @SerializedName("errorCode")
    private val errorCode: Int?,

    @SerializedName("errorDescription")
    private val errorDescription: String?

) : DefaultStat(
    type = StatType.API_RESULT
) {
    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("endpoint", endpoint)
        json.addProperty("success", isSucceeded)
        json.addProperty("latency", latency)
        json.addProperty("method", httpMethod)
        json.addIfNonNull("error_code", errorCode)
        json.addIfNonNull("error_description", errorDescription)

        return super.toJson().apply { add("data", json) }
    }
}
