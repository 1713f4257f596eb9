/*
 * Converts SendbirdSessionResponse to and from JSON, using adapters from the supplied Moshi and
 * reusing one adapter where several fields share a type. fromJson reads keys in any order into
 * nullable locals, skips unknown keys, and records in mask0 whether the defaulted flag was
 * present. When the flag was present, the data class constructor is called directly. Otherwise a
 * constructor found by reflection, which takes the mask, is used so that the class's own default
 * applies. toJson writes all nine keys in declaration order.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendbirdSessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendbirdSessionResponse>() {
  /**
   * Each position here is the index selectName returns, and it must line up with the when
   * branches. The key names are the same as the Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "userUuid",
      "sessionToken", "accessToken", "profileUrl", "metadata", "status", "groups",
      "showOnboardingLocalChaptersPopup")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * This adapter is reused for userUuid, sessionToken, accessToken, profileUrl and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userUuid")

  private val nullableSendbirdMetaDataAdapter: JsonAdapter<SendbirdMetaData?> =
      moshi.adapter(SendbirdMetaData::class.java, emptySet(), "metadata")

  private val nullableListOfGroupItemAdapter: JsonAdapter<List<GroupItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupItem::class.java),
      emptySet(), "groups")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showOnboardingLocalChaptersPopup")

  @Volatile
  private var constructorRef: Constructor<SendbirdSessionResponse>? = null

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("SendbirdSessionResponse").append(')') }

  override fun fromJson(reader: JsonReader): SendbirdSessionResponse {
    var username: String? = null
    var userUuid: String? = null
    var sessionToken: String? = null
    var accessToken: String? = null
    var profileUrl: String? = null
    var metadata: SendbirdMetaData? = null
    var status: String? = null
    var groups: List<GroupItem>? = null
    // The initial false is a placeholder; whether this value reaches the object depends on mask0.
    var showOnboardingLocalChaptersPopup: Boolean? = false
    reader.beginObject()
    // All bits start set, meaning "use the default". Bit 8 (0x100) stands for
    // showOnboardingLocalChaptersPopup, the ninth constructor parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // username may not be null. A JSON null fails here, while an absent key fails when the
        // object is built.
        0 -> username = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("username", "username", reader)
        1 -> userUuid = nullableStringAdapter.fromJson(reader)
        2 -> sessionToken = nullableStringAdapter.fromJson(reader)
        3 -> accessToken = nullableStringAdapter.fromJson(reader)
        4 -> profileUrl = nullableStringAdapter.fromJson(reader)
        5 -> metadata = nullableSendbirdMetaDataAdapter.fromJson(reader)
        6 -> status = nullableStringAdapter.fromJson(reader)
        7 -> groups = nullableListOfGroupItemAdapter.fromJson(reader)
        8 -> {
          showOnboardingLocalChaptersPopup = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showOnboardingLocalChaptersPopup",
              "showOnboardingLocalChaptersPopup", reader)
          // Clears bit 8: -1 and 0xfffffeff gives 0xfffffeff, which is every bit set except 0x100.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two are equal only when the flag was read. For example, {"username":"a"} leaves mask0 at
    // -1, so parsing takes the reflective path.
    if (mask0 == 0xfffffeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SendbirdSessionResponse(
          username = username ?: throw Util.missingProperty("username", "username", reader),
          userUuid = userUuid,
          sessionToken = sessionToken,
          accessToken = accessToken,
          profileUrl = profileUrl,
          metadata = metadata,
          status = status,
          groups = groups,
          showOnboardingLocalChaptersPopup = showOnboardingLocalChaptersPopup as Boolean,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SendbirdSessionResponse> = this.constructorRef ?:
          SendbirdSessionResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              SendbirdMetaData::class.java, String::class.java, List::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The lookup is stored so that later calls skip getDeclaredConstructor.
              this.constructorRef = it }
      // mask0 is passed with bit 8 still set, so the constructor replaces the placeholder with the
      // default false. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          username ?: throw Util.missingProperty("username", "username", reader),
          userUuid,
          sessionToken,
          accessToken,
          profileUrl,
          metadata,
          status,
          groups,
          showOnboardingLocalChaptersPopup,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers who need null output
   * must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SendbirdSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("userUuid")
    nullableStringAdapter.toJson(writer, value_.userUuid)
    writer.name("sessionToken")
    nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("metadata")
    nullableSendbirdMetaDataAdapter.toJson(writer, value_.metadata)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("groups")
    nullableListOfGroupItemAdapter.toJson(writer, value_.groups)
    writer.name("showOnboardingLocalChaptersPopup")
    // The defaulted flag is always written, even when it holds the default false.
    booleanAdapter.toJson(writer, value_.showOnboardingLocalChaptersPopup)
    writer.endObject()
  }
}
