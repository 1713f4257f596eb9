/*
 * Converts between a JSON object and VerifyUsernameEmailLinkModel: fromJson reads the "username"
 * and "email" keys and skips any others, then builds the model, while toJson writes both keys
 * back. A bit mask records whether "email" appeared. That mask decides whether the model is built
 * with its primary constructor or with a reflective constructor that lets the class default fill
 * in email. That constructor is looked up once and cached in a volatile field.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // json input
 * {
 *   "username": "<username>",
 *   "email": "<email>"
 * }
 *
 * // model output
 * VerifyUsernameEmailLinkModel(val username: String, val email: String?)
 * ```
 */
class VerifyUsernameEmailLinkModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyUsernameEmailLinkModel>() {
  private val stringAdapter: JsonAdapter<String>
  private val nullableStringAdapter: JsonAdapter<String>
  /**
   * The index of each name is what selectName returns, so "username" is 0 and "email" is 1,
   * matching the when branches in fromJson; reordering these names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "email")

  /**
   * Holds the reflective constructor after its first lookup so later reads skip
   * getDeclaredConstructor; volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<VerifyUsernameEmailLinkModel>? = null

  override fun toString(): String =
      buildString(50) {
          append("GeneratedJsonAdapter(")
          append("VerifyUsernameEmailLinkModel")
          append(')')
      }

  init {
    // The trailing name is only the property label Moshi puts in error messages; both fields share
    // the String type.
    val `_stringAdapter` = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "username")
    stringAdapter = `_stringAdapter`

    val `_nullableStringAdapter` = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "email")
    nullableStringAdapter = `_nullableStringAdapter`
  }

  override fun fromJson(reader: JsonReader): VerifyUsernameEmailLinkModel {
    var username: String? = null
    var email: String? = null
    // Bit 1 is cleared once "email" was read, so the default value is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "username" key overwrites the earlier value, and an explicit JSON null
          // throws rather than being stored.
          username = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("username", "username", reader)
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          // Unlike username, a null here is kept, and the bit is cleared even when the value is
          // null.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"username":"a","email":null} the mask is 0xFFFFFFFD, so the primary constructor gets
    // email = null; for {"username":"a"} the mask stays -1 and the else branch runs.
    return if (mask0 == 0xFFFFFFFD.toInt()) {
      VerifyUsernameEmailLinkModel(
          username =
              username ?: throw Util.missingProperty("username", "username", reader),
          email = email
      )
    } else {
      // The parameter list is the two strings, the mask and the default-constructor marker, which
      // is how Kotlin exposes a constructor that applies default arguments.
      val localConstructor = this.constructorRef ?: VerifyUsernameEmailLinkModel::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells that constructor which parameters to replace with their defaults; the final
      // null fills the marker slot.
      localConstructor.newInstance(
          username ?: throw Util.missingProperty("username", "username", reader),
          email,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerifyUsernameEmailLinkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written in this order, email included even when it is null.
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
