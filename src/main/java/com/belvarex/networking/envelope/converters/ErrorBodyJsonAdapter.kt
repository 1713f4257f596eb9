/*
 * Reads and writes ErrorBody JSON and lets either field be absent so that the data class defaults
 * apply. fromJson records which keys it has seen in a bit mask. When both keys were seen, it calls
 * the primary constructor. Otherwise it calls the synthetic defaults constructor through
 * reflection and caches that constructor for later calls. toJson always writes both fields.
 */
package com.belvarex.networking.envelope.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorBodyJsonAdapter (
        moshi: Moshi
) : JsonAdapter<ErrorBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    /**
     * Volatile so that a constructor looked up on one thread is visible to other threads;
     * concurrent first calls may each repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorBody>? = null

    override fun toString(): String {
      return "GeneratedJsonAdapter(${("ErrorBody")})"
    }

    override fun fromJson(reader: JsonReader): ErrorBody {
      var status: String? = null
      var message: String? = null
      // Starts with every bit set; reading status clears bit 0 and reading message clears bit 1,
      // so a bit that stays set means that parameter takes its default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              status = stringAdapter.fromJson(reader)
              if (status == null) {
                  throw Util.unexpectedNull("status", "status", reader)
              }
              mask0 = mask0 and (1.inv())
          }
          1 -> {
              message = stringAdapter.fromJson(reader)
              if (message == null) {
                  throw Util.unexpectedNull("message", "message", reader)
              }
              mask0 = mask0 and (2.inv())
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read; if only status
      // was read, the mask is -2 and the reflective path runs.
      if (mask0 == 0xfffffffc.toInt()) {
        // All parameters, use the primary constructor
        return ErrorBody(
            status as String,
            message as String
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<ErrorBody>? = this.constructorRef
        if (localConstructor == null) {
          localConstructor = ErrorBody::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef = localConstructor
        }
        // The mask tells the defaults constructor which parameters to replace; a missing field is
        // passed as null here and then receives its default.
        return localConstructor.newInstance(
            status,
            message,
            mask0,
            null)
      }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorBody?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.name("message")
      stringAdapter.toJson(writer, value_.message)
      writer.endObject()
    }
}
