/*
 * Converts Activity to and from JSON with Moshi. fromJson reads keys in any order into nullable
 * locals and builds the object only after the closing brace. toJson writes the five keys in a
 * fixed order. Both directions share one options table and two delegate adapters that the Moshi
 * instance supplies at construction.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {
  /**
   * selectName returns positions in this list, so the when branches 0 to 4 depend on this order;
   * reordering the names means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("txnIds", "_id", "date",
      "clientTimestamp", "serverTimestamp")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "txnIds")

  /**
   * This one adapter serves id, date and both timestamps.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Activity").append(')') }

  override fun fromJson(reader: JsonReader): Activity {
    var txnIds: List<String>? = null
    var id: String? = null
    var date: String? = null
    var clientTimestamp: String? = null
    var serverTimestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Any key not in options yields -1 and is skipped, so extra fields from the server do not
      // fail parsing.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws at once; a key that is absent is
        // caught only after the loop.
        0 -> txnIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("txnIds", "txnIds", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
            reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
            "date", reader)
        3 -> clientTimestamp = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientTimestamp", "clientTimestamp", reader)
        4 -> serverTimestamp = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serverTimestamp", "serverTimestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the five keys never appeared, this throws and the error names both the Kotlin
    // property and its JSON key, such as id and "_id".
    return Activity(
        txnIds = txnIds ?: throw Util.missingProperty("txnIds", "txnIds", reader),
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        clientTimestamp = clientTimestamp ?: throw Util.missingProperty("clientTimestamp",
            "clientTimestamp", reader),
        serverTimestamp = serverTimestamp ?: throw Util.missingProperty("serverTimestamp",
            "serverTimestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Activity?) {
    // A null value is rejected, so writing a nullable Activity needs the nullSafe wrapper named in
    // the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("txnIds")
    listOfStringAdapter.toJson(writer, value.txnIds)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("clientTimestamp")
    stringAdapter.toJson(writer, value.clientTimestamp)
    writer.name("serverTimestamp")
    stringAdapter.toJson(writer, value.serverTimestamp)
    writer.endObject()
  }
}
