/*
 * Converts ProfilesResponse.Profile to and from JSON with hand-written Moshi code rather than
 * reflection. fromJson matches each name to its index in options and stores the value in a local
 * nullable. It skips unknown names, and once the object closes it builds a Profile, throwing if a
 * required field never appeared. toJson writes the fields in a fixed order. All three helper
 * adapters come from the Moshi given to the constructor, and fromJson and toJson share them.
 */
package com.belvarex.growth.accountrecovery.deeplink.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfilesResponse_ProfileJsonAdapter public constructor(moshi: Moshi) :
    JsonAdapter<ProfilesResponse.Profile>() {
  /**
   * Each name's position is the branch number used in fromJson's when. Reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName", "lastName",
      "realm", "username", "uuid", "subscriberType", "registrationDate", "token")

  /**
   * Shared by every required string field, not only email.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Shared by realm, registrationDate and token. A JSON null here gives null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "realm")

  private val subscriberTypeAdapter: JsonAdapter<ProfilesResponse.SubscriberType> =
      moshi.adapter(ProfilesResponse.SubscriberType::class.java, emptySet(), "subscriberType")

  /**
   * 46 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProfilesResponse.Profile").append(')') }

  public override fun fromJson(reader: JsonReader): ProfilesResponse.Profile {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var realm: String? = null
    var username: String? = null
    var uuid: String? = null
    var subscriberType: ProfilesResponse.SubscriberType? = null
    var registrationDate: String? = null
    var token: String? = null
    reader.beginObject()
    // If a name appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null in a required field fails at once through unexpectedNull. An
        // absent field is caught later, after the loop.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        3 -> realm = nullableStringAdapter.fromJson(reader)
        4 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        5 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        6 -> subscriberType = subscriberTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("subscriberType", "subscriberType", reader)
        7 -> registrationDate = nullableStringAdapter.fromJson(reader)
        8 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name so the reader lands on the next name. An
          // extra field such as "phone" is ignored this way.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null here never appeared in the object. For example, an object
    // without "uuid" throws missingProperty, while missing realm, registrationDate or token simply
    // become null.
    return ProfilesResponse.Profile(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        realm = realm,
        username = username ?: throw Util.missingProperty("username", "username", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        subscriberType = subscriberType ?: throw Util.missingProperty("subscriberType",
            "subscriberType", reader),
        registrationDate = registrationDate,
        token = token
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ProfilesResponse.Profile?) {
    // A null Profile is refused here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("realm")
    // Whether a null realm is written as JSON null or left out depends on the writer's
    // serializeNulls setting. The same holds for registrationDate and token.
    nullableStringAdapter.toJson(writer, value.realm)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("subscriberType")
    subscriberTypeAdapter.toJson(writer, value.subscriberType)
    writer.name("registrationDate")
    nullableStringAdapter.toJson(writer, value.registrationDate)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
