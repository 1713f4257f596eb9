/*
 * Converts Onboarding to and from a JSON object with three keys, reusing Moshi's nullable String
 * and Boolean adapters for the values. While reading, it keeps a bit mask of which arguments that
 * have defaults were present. It then calls the constructor directly, or calls the defaults
 * constructor reflectively and caches that lookup. Writing emits the three fields in a fixed
 * order.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier"
)
public class OnboardingJsonAdapter(moshi: Moshi) : JsonAdapter<Onboarding>() {
  /**
   * The index order here matches the when branches in fromJson (0, 1, 2), and selectName returns
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profileCompletionDate",
      "onboardingCompletionDate", "isProfileCompleted")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "profileCompletionDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isProfileCompleted")

  /**
   * Holds the cached reflective constructor; it is volatile so other threads see it once set, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Onboarding>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Onboarding").append(')') }

  override fun fromJson(reader: JsonReader): Onboarding {
    var profileCompletionDate: String? = null
    var onboardingCompletionDate: String? = null
    var isProfileCompleted: Boolean? = null
    // Each set bit means use the default; bit 1 (value 2) stands for onboardingCompletionDate, the
    // only argument with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> profileCompletionDate = nullableStringAdapter.fromJson(reader)
        1 -> {
          onboardingCompletionDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // A JSON null for this key fails here, while a missing key fails later with
        // missingProperty.
        2 -> isProfileCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isProfileCompleted",
            "isProfileCompleted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is 0xfffffffd, so equality means the key was read, even as null, and
    // no default is needed.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Onboarding(
          profileCompletionDate = profileCompletionDate,
          onboardingCompletionDate = onboardingCompletionDate,
          isProfileCompleted = isProfileCompleted ?: throw Util.missingProperty("isProfileCompleted",
              "isProfileCompleted", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      val localConstructor: Constructor<Onboarding> = this.constructorRef ?:
          Onboarding::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed so the constructor fills onboardingCompletionDate with its null
      // default; profileCompletionDate has no default and is simply null when absent.
      localConstructor.newInstance(
          profileCompletionDate,
          onboardingCompletionDate,
          isProfileCompleted ?: throw Util.missingProperty("isProfileCompleted", "isProfileCompleted",
              reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Onboarding?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profileCompletionDate")
    // A null value goes through writer.nullValue(), so whether the key appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.profileCompletionDate)
    writer.name("onboardingCompletionDate")
    nullableStringAdapter.toJson(writer, value_.onboardingCompletionDate)
    writer.name("isProfileCompleted")
    booleanAdapter.toJson(writer, value_.isProfileCompleted)
    writer.endObject()
  }
}
