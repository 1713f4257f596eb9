/*
 * Reads and writes GeneralSettings as a JSON object with Moshi, delegating each property to an
 * adapter fetched once from the Moshi instance at construction. fromJson records in a bit mask
 * which optional keys appeared. When all eight appeared it calls the public constructor; otherwise
 * it calls Kotlin's synthetic defaults constructor through reflection, so absent properties get
 * their declared defaults. preferredUnits is required when reading, and toJson writes the nine
 * names in declaration order.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.SwappingMode
import com.belvarex.foundation.auth.user.model.TrackingMode
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.auth.user.model.WeightUnits
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UNUSED_EXPRESSION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "SuspiciousCollectionReassignment"
)
class GeneralSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralSettings>() {
    /**
     * The index order here is what selectName returns, and the when branches in fromJson rely on
     * it: 0 is weighInDay and 8 is zpfMix.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("weighInDay",
            "trackingMode", "preferredUnits", "swappingMode", "pointsProgram", "wpaAdjustment",
            "dptAdjustment", "isRollover", "zpfMix")

    private val nullableWeighInDayAdapter: JsonAdapter<WeighInDay?> = moshi.adapter(
            WeighInDay::class.java, emptySet(), "weighInDay")

    private val nullableTrackingModeAdapter: JsonAdapter<TrackingMode?> = moshi.adapter(
            TrackingMode::class.java, emptySet(), "trackingMode")

    private val weightUnitsAdapter: JsonAdapter<WeightUnits> = moshi.adapter(WeightUnits::class.java,
            emptySet(), "preferredUnits")

    private val nullableSwappingModeAdapter: JsonAdapter<SwappingMode?> = moshi.adapter(
            SwappingMode::class.java, emptySet(), "swappingMode")

    private val nullableProgramPlanAdapter: JsonAdapter<ProgramPlan?> = moshi.adapter(
            ProgramPlan::class.java, emptySet(), "pointsProgram")

    /**
     * Both wpaAdjustment and dptAdjustment go through this one adapter; the boxed Integer type
     * lets a JSON null map to a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "wpaAdjustment")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "isRollover")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "zpfMix")

    /**
     * Caches the reflective defaults constructor after its first lookup, and the volatile write
     * lets later calls on any thread see it; concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GeneralSettings>? = null

    /**
     * The capacity 37 is the exact length of the text: 21 characters of prefix, 15 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GeneralSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): GeneralSettings {
      // Starts with every bit set; bit n stands for constructor parameter n, and clearing it means
      // the value came from JSON instead of from the parameter's default.
      var argumentsMask = -1
      var weighInDay: WeighInDay? = null
      var trackingMode: TrackingMode? = null
      var preferredUnits: WeightUnits? = null
      var swappingMode: SwappingMode? = null
      var pointsProgram: ProgramPlan? = null
      var wpaAdjustment: Int? = null
      var dptAdjustment: Int? = null
      var isRollover: Boolean? = null
      var zpfMix: List<String>? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            weighInDay = nullableWeighInDayAdapter.fromJson(reader)
            // A key present with an explicit JSON null still clears its bit, so that null is kept
            // rather than replaced by the default.
            argumentsMask = argumentsMask and 1.inv()
          }
          1 -> {
            trackingMode = nullableTrackingModeAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 2.inv()
          }
          2 -> {
            // preferredUnits clears no bit because it has no default; an explicit null fails here
            // at once, while an absent key fails only after the whole object is read.
            preferredUnits = weightUnitsAdapter.fromJson(reader)
            if (preferredUnits == null) {
              throw Util.unexpectedNull("preferredUnits",
                      "preferredUnits", reader)
            }
          }
          3 -> {
            swappingMode = nullableSwappingModeAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 8.inv()
          }
          4 -> {
            pointsProgram = nullableProgramPlanAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 0x10.inv()
          }
          5 -> {
            wpaAdjustment = nullableIntAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 0x20.inv()
          }
          6 -> {
            dptAdjustment = nullableIntAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 0x40.inv()
          }
          7 -> {
            isRollover = nullableBooleanAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 0x80.inv()
          }
          8 -> {
            zpfMix = nullableListOfStringAdapter.fromJson(reader)
            argumentsMask = argumentsMask and 0x100.inv()
          }
          -1 -> { //name is unknown
            // Unknown keys are skipped together with their whole value, nested content included,
            // so extra fields do not stop parsing.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // -0x1fc is all ones with bits 0, 1 and 3 to 8 cleared, reached only when all eight optional
      // keys appeared; JSON holding just preferredUnits and weighInDay leaves -2 and takes the
      // reflective path.
      if (argumentsMask == -0x1fc) {
        return GeneralSettings(
                weighInDay = weighInDay,
                trackingMode = trackingMode,
                preferredUnits = preferredUnits ?: throw Util.missingProperty("preferredUnits",
                        "preferredUnits", reader),
                swappingMode = swappingMode,
                pointsProgram = pointsProgram,
                wpaAdjustment = wpaAdjustment,
                dptAdjustment = dptAdjustment,
                isRollover = isRollover,
                zpfMix = zpfMix)
      } else {
        // The parameter types must match the synthetic constructor: the nine properties with boxed
        // Int and Boolean, then the primitive int mask and the DefaultConstructorMarker.
        val localConstructorRef: Constructor<GeneralSettings> = this.constructorRef ?: GeneralSettings::class.java.getDeclaredConstructor(WeighInDay::class.java,
                TrackingMode::class.java, WeightUnits::class.java, SwappingMode::class.java,
                ProgramPlan::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Parameters whose bits are still set receive their declared defaults, so a missing
        // isRollover becomes false and a missing weighInDay becomes null; the final null fills the
        // marker slot.
        return localConstructorRef.newInstance(
                weighInDay,
                trackingMode,
                preferredUnits ?: throw Util.missingProperty("preferredUnits",
                        "preferredUnits", reader),
                swappingMode,
                pointsProgram,
                wpaAdjustment,
                dptAdjustment,
                isRollover,
                zpfMix,
                argumentsMask,
                null)
      }
    }

    override fun toJson(writer: JsonWriter, value_: GeneralSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still handed to their adapters, and whether a null property's name
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("weighInDay")
        nullableWeighInDayAdapter.toJson(writer, value_.weighInDay)

        writer.name("trackingMode")
        nullableTrackingModeAdapter.toJson(writer, value_.trackingMode)

        writer.name("preferredUnits")
        weightUnitsAdapter.toJson(writer, value_.preferredUnits)

        writer.name("swappingMode")
        nullableSwappingModeAdapter.toJson(writer, value_.swappingMode)

        writer.name("pointsProgram")
        nullableProgramPlanAdapter.toJson(writer, value_.pointsProgram)

        writer.name("wpaAdjustment")
        nullableIntAdapter.toJson(writer, value_.wpaAdjustment)

        writer.name("dptAdjustment")
        nullableIntAdapter.toJson(writer, value_.dptAdjustment)

        writer.name("isRollover")
        nullableBooleanAdapter.toJson(writer, value_.isRollover)

        writer.name("zpfMix")
        nullableListOfStringAdapter.toJson(writer, value_.zpfMix)

        writer.endObject()
    }
}
