/*
 * Holds one log record of app, device, session, user and message fields, and serializes it to JSON
 * through a Moshi adapter kept once for the whole class.
 */
package com.belvarex.foundationlogging.logging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.loggingcommon.log.JsonLog
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class LoggingMessage(
    @Json(name = "appname")
    val appName: String,
    @Json(name = "appversion")
    val appVersion: String,
    @Json(name = "deviceid")
    val deviceId: String,
    @Json(name = "devicemodel")
    val deviceModel: String,
    @Json(name = "devicename")
    val deviceName: String,
    @Json(name = "osversion")
    val osVersion: String,
    @Json(name = "lang")
    val language: String,
    @Json(name = "sourcelocation")
    val sourceLocation: String,
    @Json(name = "sessionid")
    val sessionId: String,
    val timestamp: String,
    val timeZone: String,
    val userId: String?,
    val level: String,
    val message: String,
    val throwable: String,
    @Json(name = "nightmode")
    val nightMode: String
) : JsonLog {

    override fun toJson(): String = jsonAdapter.toJson(this)!!

    companion object {
        /**
         * Created once in the companion, so every toJson call on any instance reuses the same
         * adapter.
         */
        private val jsonAdapter: MoshiJsonFactory<LoggingMessage> =
            MoshiJsonFactory<LoggingMessage>()
    }
}
