/*
 * Converts PersonalInfo to and from a JSON object with Moshi. It uses one delegate adapter per
 * property type, each looked up once from the supplied Moshi instance. Reading matches each name
 * against the options table, keeps each value in a local, and records in a bit mask which
 * defaultable properties were present. When all of them were present it calls the PersonalInfo
 * constructor directly. Otherwise it calls the defaults constructor through reflection and caches
 * that constructor in constructorRef. Writing emits all fourteen names in the fixed order of the
 * options table.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.Address
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.Phone
import com.belvarex.foundation.auth.user.model.UserAddresses
import com.belvarex.moshifactories.json.NullIfEmptyMapFactory
import java.io.IOException
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

class PersonalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInfo>() {
  /**
   * The position of each name here is the index selectName returns, so reordering or inserting a
   * name must be matched in the when branches of fromJson; names not in the table yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "firstName",
      "lastName", "ethnicity", "races", "birthDate", "gender", "height", "startWeight",
      "nursingMother", "address", "phone", "email", "wwEmailVerified")

  /**
   * Shared by username, firstName and lastName; the trailing name argument is only used by Moshi
   * when reporting a failed adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ethnicity")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "races")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "birthDate")

  private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
      emptySet(), "gender")

  /**
   * Requests the boxed Float type so that a JSON null can be read as a null height.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "height")

  private val startWeightAdapter: JsonAdapter<StartWeight> = moshi.adapter(StartWeight::class.java,
      emptySet(), "startWeight")

  private val nullableNursingOptionAdapter: JsonAdapter<NursingOption?> =
      moshi.adapter(NursingOption::class.java, emptySet(), "nursingMother")

  /**
   * Looked up with the NullIfEmptyMapFactory qualifier, so this map adapter, like the phone and
   * email ones, must come from a factory in moshi that handles that qualifier; without one,
   * Moshi's lookup fails and this adapter cannot be constructed.
   */
  private val mapOfUserAddressesAddressAtQualifierAdapter: JsonAdapter<Map<UserAddresses, Address>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, UserAddresses::class.java,
      Address::class.java), setOf(NullIfEmptyMapFactory.Qualifier()), "address")

  private val mapOfPhoneStringAtQualifierAdapter: JsonAdapter<Map<Phone, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Phone::class.java, String::class.java),
      setOf(NullIfEmptyMapFactory.Qualifier()), "phone")

  private val mapOfEmailStringAtQualifierAdapter: JsonAdapter<Map<Email, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Email::class.java, String::class.java),
      setOf(NullIfEmptyMapFactory.Qualifier()), "email")

  /**
   * Requests the primitive boolean type, so a JSON null for wwEmailVerified is rejected instead of
   * being stored as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "wwEmailVerified")

  @Volatile
  private var constructorRef: Constructor<PersonalInfo>? = null

  override fun toString(): String {
    return StringBuilder(34)
        .append("GeneratedJsonAdapter(").append("PersonalInfo").append(')').toString()
  }

  /**
   * username, firstName, lastName and startWeight are required: a null for any of them throws
   * unexpectedNull at once, and leaving one out throws missingProperty after the object ends.
   */
  override fun fromJson(reader: JsonReader): PersonalInfo {
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var ethnicity: String? = null
    var races: List<String>? = null
    var birthDate: LocalDate? = null
    var gender: Gender? = null
    var height: Float? = null
    var startWeight: StartWeight? = null
    var nursingMother: NursingOption? = null
    var address: Map<UserAddresses, Address>? = null
    var phone: Map<Phone, String>? = null
    var email: Map<Email, String>? = null
    // Starts as false rather than null so the non-null parameter always receives a value; if the
    // name is absent, its mask bit stays set and the defaults constructor applies its own default.
    var wwEmailVerified: Boolean? = false
    // Every bit starts set, and reading a defaultable property clears the bit at its constructor
    // parameter position, so bit 3 is ethnicity and bit 13 is wwEmailVerified. Under Kotlin's
    // default-argument convention, bits left set mark the parameters the constructor fills with
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            username = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("username", "username", reader)
        }
        1 -> {
            firstName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("firstName", "firstName", reader)
        }
        2 -> {
            lastName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("lastName", "lastName", reader)
        }
        3 -> {
            ethnicity = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            races = nullableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            birthDate = nullableLocalDateAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            gender = nullableGenderAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            height = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Bit 8 is never cleared; startWeight is instead checked for absence after the object
        // ends.
        8 -> startWeight = startWeightAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("startWeight", "startWeight", reader)
        9 -> {
            nursingMother = nullableNursingOptionAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            // The property may be absent, but a value that the adapter reads as null throws;
            // phone, email and wwEmailVerified follow the same rule.
            address = mapOfUserAddressesAddressAtQualifierAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("address", "address", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            phone = mapOfPhoneStringAtQualifierAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("phone", "phone", reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            email = mapOfEmailStringAtQualifierAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("email", "email", reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            wwEmailVerified = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("wwEmailVerified", "wwEmailVerified", reader)
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // In 0xffffc107 only bits 0-2, bit 8 and bits 14 and up are set, so it matches only when all
    // ten defaultable bits were cleared. For example, a payload missing only gender keeps bit 6
    // set, mask0 becomes 0xffffc147, and the reflective path runs.
    if (mask0 == 0xffffc107.toInt()) {
      // The casts only drop nullability: each map was assigned a non-null value when its bit was
      // cleared.
      @Suppress("UNCHECKED_CAST")
      return PersonalInfo(
          username = username ?: throw Util.missingProperty("username", "username", reader),
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          ethnicity = ethnicity,
          races = races,
          birthDate = birthDate,
          gender = gender,
          height = height,
          startWeight = startWeight ?: throw Util.missingProperty("startWeight", "startWeight", reader),
          nursingMother = nursingMother,
          address = address as Map<UserAddresses, Address>,
          phone = phone as Map<Phone, String>,
          email = email as Map<Email, String>,
          wwEmailVerified = wwEmailVerified!!
      )
    }
    // The parameter list follows the Kotlin defaults constructor: the fourteen property types,
    // then the Int mask and the default-constructor marker class. getDeclaredConstructor throws if
    // PersonalInfo's parameters change and this list is not updated to match.
    val localConstructor: Constructor<PersonalInfo> = this.constructorRef ?:
        PersonalInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, List::class.java, LocalDate::class.java,
        Gender::class.java, Float::class.javaObjectType, StartWeight::class.java, NursingOption::class.java,
        Map::class.java, Map::class.java, Map::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Absent defaultable properties are passed as null (wwEmailVerified as false). mask0 tells the
    // constructor which ones to replace with defaults, and the trailing null fills the marker
    // parameter.
    @Suppress("UNCHECKED_CAST")
    return localConstructor.newInstance(
        username ?: throw Util.missingProperty("username", "username", reader),
        firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        ethnicity,
        races,
        birthDate,
        gender,
        height,
        startWeight ?: throw Util.missingProperty("startWeight", "startWeight", reader),
        nursingMother,
        address,
        phone,
        email,
        wwEmailVerified,
        mask0,
        null
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PersonalInfo?) {
    // Null values are rejected here; a caller that writes a nullable PersonalInfo wraps this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is handed to its delegate adapter regardless of its value, in the same order
    // as options; no mask is involved when writing.
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("ethnicity")
    nullableStringAdapter.toJson(writer, value_.ethnicity)
    writer.name("races")
    nullableListOfStringAdapter.toJson(writer, value_.races)
    writer.name("birthDate")
    nullableLocalDateAdapter.toJson(writer, value_.birthDate)
    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value_.gender)
    writer.name("height")
    nullableFloatAdapter.toJson(writer, value_.height)
    writer.name("startWeight")
    startWeightAdapter.toJson(writer, value_.startWeight)
    writer.name("nursingMother")
    nullableNursingOptionAdapter.toJson(writer, value_.nursingMother)
    writer.name("address")
    mapOfUserAddressesAddressAtQualifierAdapter.toJson(writer, value_.address)
    writer.name("phone")
    mapOfPhoneStringAtQualifierAdapter.toJson(writer, value_.phone)
    writer.name("email")
    mapOfEmailStringAtQualifierAdapter.toJson(writer, value_.email)
    writer.name("wwEmailVerified")
    booleanAdapter.toJson(writer, value_.wwEmailVerified)
    writer.endObject()
  }
}
