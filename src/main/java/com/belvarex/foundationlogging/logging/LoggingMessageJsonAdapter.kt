package com.belvarex.foundationlogging.logging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoggingMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LoggingMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appname", "appversion",
      "deviceid", "devicemodel", "devicename", "osversion", "lang", "sourcelocation", "sessionid",
      "timestamp", "timeZone", "userId", "level", "message", "throwable", "nightmode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LoggingMessage").append(')')
    }

  override fun fromJson(reader: JsonReader): LoggingMessage {
    var appName: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var deviceModel: String? = null
    var deviceName: String? = null
    var osVersion: String? = null
    var language: String? = null
    var sourceLocation: String? = null
    var sessionId: String? = null
    var timestamp: String? = null
    var timeZone: String? = null
    var userId: String? = null
    var level: String? = null
    var message: String? = null
    var throwable: String? = null
    var nightMode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("appName", "appname", reader)
        1 -> appVersion = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("appVersion", "appversion", reader)
        2 -> deviceId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceId", "deviceid", reader)
        3 -> deviceModel = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceModel", "devicemodel", reader)
        4 -> deviceName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceName", "devicename", reader)
        5 -> osVersion = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("osVersion", "osversion", reader)
        6 -> language = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("language", "lang", reader)
        7 -> sourceLocation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sourceLocation", "sourcelocation", reader)
        8 -> sessionId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sessionId", "sessionid", reader)
        9 -> timestamp = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        10 -> timeZone = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timeZone", "timeZone", reader)
        11 -> userId = nullableStringAdapter.fromJson(reader)
        12 -> level = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("level", "level", reader)
        13 -> message = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("message", "message", reader)
        14 -> throwable = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("throwable", "throwable", reader)
        15 -> nightMode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nightMode", "nightmode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoggingMessage(
        appName = appName
            ?: throw Util.missingProperty("appName", "appname", reader),
        appVersion = appVersion
            ?: throw Util.missingProperty("appVersion", "appversion", reader),
        deviceId = deviceId
            ?: throw Util.missingProperty("deviceId", "deviceid", reader),
        deviceModel = deviceModel
            ?: throw Util.missingProperty("deviceModel", "devicemodel", reader),
        deviceName = deviceName
            ?: throw Util.missingProperty("deviceName", "devicename", reader),
        osVersion = osVersion
            ?: throw Util.missingProperty("osVersion", "osversion", reader),
        language = language
            ?: throw Util.missingProperty("language", "lang", reader),
        sourceLocation = sourceLocation
            ?: throw Util.missingProperty("sourceLocation", "sourcelocation", reader),
        sessionId = sessionId
            ?: throw Util.missingProperty("sessionId", "sessionid", reader),
        timestamp = timestamp
            ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        timeZone = timeZone
            ?: throw Util.missingProperty("timeZone", "timeZone", reader),
        userId = userId,
        level = level
            ?: throw Util.missingProperty("level", "level", reader),
        message = message
            ?: throw Util.missingProperty("message", "message", reader),
        throwable = throwable
            ?: throw Util.missingProperty("throwable", "throwable", reader),
        nightMode = nightMode
            ?: throw Util.missingProperty("nightMode", "nightmode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoggingMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appname")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("appversion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("deviceid")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("devicemodel")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("devicename")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("osversion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("lang")
    stringAdapter.toJson(writer, value_.language)
    writer.name("sourcelocation")
    stringAdapter.toJson(writer, value_.sourceLocation)
    writer.name("sessionid")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("timeZone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("throwable")
    stringAdapter.toJson(writer, value_.throwable)
    writer.name("nightmode")
    stringAdapter.toJson(writer, value_.nightMode)
    writer.endObject()
  }
}
