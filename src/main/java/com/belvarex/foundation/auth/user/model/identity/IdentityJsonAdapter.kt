/*
 * Converts Identity to and from JSON with Moshi, using one adapter per field type taken from the
 * Moshi instance at construction. Reading matches keys by their position in options. It records in
 * a bitmask which defaulted properties appeared, then calls the Identity constructor directly or,
 * if any were absent, a cached reflective defaults constructor. Writing emits all eight keys in a
 * fixed order. The JSON keys id and classicCountry carry the userId and region properties.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.moshifactories.json.NullIfEmptyMapFactory
import com.belvarex.networking.Region
import org.joda.time.DateTime
import java.lang.reflect.Constructor
import java.util.UUID
import com.belvarex.foundation.auth.user.model.Identity as LegacyIdentity

class IdentityJsonAdapter(moshi: Moshi) : JsonAdapter<Identity>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and the when
   * branches in fromJson are keyed on those indices, so inserting a name shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "id", "active",
      "classicCountry", "countryCode", "registrationDate", "coveredEntity", "sources")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java, emptySet(),
      "region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "registrationDate")

  /**
   * The NullIfEmptyMapFactory qualifier makes Moshi resolve this adapter through that factory
   * rather than the unqualified map adapter; the boxed java.lang.Long matches the generic
   * signature of the Map type built here.
   */
  private val mapOfIdentityLongAtQualifierAdapter: JsonAdapter<Map<LegacyIdentity, Long>> = moshi.adapter(Types.newParameterizedType(Map::class.java, LegacyIdentity::class.java, java.lang.Long::class.java),
      setOf(NullIfEmptyMapFactory.Qualifier()), "sources")

  @Volatile
  private var constructorRef: Constructor<Identity>? = null

  override fun fromJson(reader: JsonReader): Identity {
    // Required fields start null so their absence can be detected after the loop; defaulted fields
    // start with placeholders that the defaults constructor ignores while their mask bit stays
    // set.
    var version: Int? = null
    var userId: UUID? = null
    var active: Boolean? = false
    var region: Region? = null
    var countryCode: String? = null
    var registrationDate: DateTime? = null
    var coveredEntity: Boolean? = false
    var sources: Map<LegacyIdentity, Long>? = null
    // Each property with a constructor default clears its bit once it has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws unexpectedNull, naming both the
        // property and the JSON key; an absent key is caught after the loop by missingProperty
        // instead.
        0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        1 -> userId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "id",
            reader)
        2 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "classicCountry",
            reader)
        4 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "countryCode", reader)
        5 -> {
          // Only registrationDate accepts null: a JSON null is stored and still clears bit 0x20,
          // so it overrides the constructor default with null.
          registrationDate = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          coveredEntity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coveredEntity",
              "coveredEntity", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          sources = mapOfIdentityLongAtQualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources",
              "sources", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -229 is -1 with bits 4, 0x20, 0x40 and 0x80 cleared (0xE4 = 228), meaning every defaulted
    // property was present; if only sources is missing, mask0 is -1 and not 0x64 = -101, so the
    // else branch runs and the declared default for sources applies.
    if (mask0 == -229) {
      return Identity(
          version = version ?: throw Util.missingProperty("version", "version", reader),
          userId = userId ?: throw Util.missingProperty("userId", "id", reader),
          active = active ?: false,
          region = region ?: throw Util.missingProperty("region", "classicCountry", reader),
          countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
              reader),
          registrationDate = registrationDate,
          coveredEntity = coveredEntity ?: false,
          sources = sources as Map<LegacyIdentity, Long>
      )
    } else {
      // Some defaulted properties were absent, so the synthetic defaults constructor is used
      val localConstructor: Constructor<Identity> = this.constructorRef
          ?: Identity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, UUID::class.java,
              Boolean::class.javaPrimitiveType, Region::class.java, String::class.java, DateTime::class.java,
              Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the synthetic constructor's order: the eight values, then mask0, whose
      // set bits make it swap the passed placeholder for the declared default, then a null marker.
      // Required fields are still checked before the call.
      return localConstructor.newInstance(
          version ?: throw Util.missingProperty("version", "version", reader),
          userId ?: throw Util.missingProperty("userId", "id", reader),
          active,
          region ?: throw Util.missingProperty("region", "classicCountry", reader),
          countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
          registrationDate,
          coveredEntity,
          sources,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Identity?) {
    if (value_ == null) {
      // Null is rejected rather than written; callers that need null output wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys match those fromJson selects, including id for userId and classicCountry for region, so
    // this adapter can parse its own output again.
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.userId)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("classicCountry")
    regionAdapter.toJson(writer, value_.region)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("registrationDate")
    nullableDateTimeAdapter.toJson(writer, value_.registrationDate)
    writer.name("coveredEntity")
    booleanAdapter.toJson(writer, value_.coveredEntity)
    writer.name("sources")
    mapOfIdentityLongAtQualifierAdapter.toJson(writer, value_.sources)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Identity)"
}
