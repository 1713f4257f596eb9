/*
 * Converts Targets to and from JSON objects with Moshi, handing each of the ten MacroRange
 * properties to a MacroRange adapter. fromJson reads keys in any order into locals and records in
 * a bitmask which optional properties appeared. It then calls either the primary constructor or a
 * reflected defaults constructor that fills in the absent ones. proteinGrams is required and
 * non-null, while the other nine may be absent or null. toJson writes every property under the
 * same key names that fromJson matches.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TargetsJsonAdapter(moshi: Moshi) : JsonAdapter<Targets>() {
    /**
     * selectName returns indexes in this order, and the when branches in fromJson and their mask
     * bits are keyed to them, so reordering the list means updating both.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("proteinGrams", "carbsGrams", "sodiumMilliGrams", "saltGrams", "fiberGrams",
          "fatGrams", "addedSugarGrams", "calories", "energyKiloJoules", "saturatedFatGrams")
    /**
     * Both MacroRange adapters come from the same Moshi lookup, and the last argument only names a
     * property for Moshi's error messages. This one serves the required proteinGrams.
     */
    private val macroRangeAdapter: JsonAdapter<MacroRange> =
        moshi.adapter(MacroRange::class.java, emptySet(), "proteinGrams")
    /**
     * Serves the nine optional properties, where a JSON null becomes a Kotlin null instead of an
     * error.
     */
    private val nullableMacroRangeAdapter: JsonAdapter<MacroRange?> =
        moshi.adapter(MacroRange::class.java, emptySet(), "carbsGrams")

    @Volatile
    private var constructorRef: Constructor<Targets>? = null

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(Targets)".
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Targets").append(')')
    }

    public override fun fromJson(reader: JsonReader): Targets {
        var proteinGrams: MacroRange? = null
        var carbsGrams: MacroRange? = null
        var sodiumMilligrams: MacroRange? = null
        var saltGrams: MacroRange? = null
        var fiberGrams: MacroRange? = null
        var fatGrams: MacroRange? = null
        var addedSugarGrams: MacroRange? = null
        var calories: MacroRange? = null
        var energyKJoules: MacroRange? = null
        var saturatedFat: MacroRange? = null
        // A cleared bit marks a property that was present; set bits fall back to the constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for proteinGrams throws here. Its mask bit 0 is never cleared
                // because the property has no default.
                0 -> proteinGrams = macroRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proteinGrams", "proteinGrams", reader)
                1 -> {
                    carbsGrams = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    sodiumMilligrams = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    saltGrams = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    fiberGrams = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    fatGrams = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    addedSugarGrams = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    calories = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    energyKJoules = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    saturatedFat = nullableMacroRangeAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1023 is -1 with bits 1 through 9 (0x3FE) cleared, meaning all nine optional keys were
        // present, so the plain constructor is enough. If only proteinGrams and calories are
        // present, mask is -1 and 0x80.inv() = -129, so the defaults path below runs.
        if (mask == -1023) {
            return Targets(
                proteinGrams = proteinGrams ?: throw Util.missingProperty("proteinGrams", "proteinGrams", reader),
                carbsGrams = carbsGrams,
                sodiumMilliGrams = sodiumMilligrams,
                saltGrams = saltGrams,
                fiberGrams = fiberGrams,
                fatGrams = fatGrams,
                addedSugarGrams = addedSugarGrams,
                calories = calories,
                energyKiloJoules = energyKJoules,
                saturatedFatGrams = saturatedFat
            )
        }
        // The parameter types mirror the Kotlin defaults constructor: the ten properties, then the
        // Int mask, then the marker type.
        val localConstructor: Constructor<Targets> = this.constructorRef
            ?: Targets::class.java.getDeclaredConstructor(
                MacroRange::class.java, MacroRange::class.java, MacroRange::class.java, MacroRange::class.java,
                MacroRange::class.java, MacroRange::class.java, MacroRange::class.java, MacroRange::class.java,
                MacroRange::class.java, MacroRange::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits tell the constructor which arguments to replace with their defaults, so
        // the nulls passed for absent keys are not used. The trailing null fills the marker slot,
        // and a missing proteinGrams throws before the call.
        return localConstructor.newInstance(
            proteinGrams ?: throw Util.missingProperty("proteinGrams", "proteinGrams", reader),
            carbsGrams,
            sodiumMilligrams,
            saltGrams,
            fiberGrams,
            fatGrams,
            addedSugarGrams,
            calories,
            energyKJoules,
            saturatedFat,
            mask,
            null
        )
    }

    /**
     * Null input is rejected, so callers that need null support wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: Targets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in a fixed order. Whether null optional values appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("proteinGrams")
        macroRangeAdapter.toJson(writer, value_.proteinGrams)
        writer.name("carbsGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.carbsGrams)
        writer.name("sodiumMilliGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.sodiumMilliGrams)
        writer.name("saltGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.saltGrams)
        writer.name("fiberGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.fiberGrams)
        writer.name("fatGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.fatGrams)
        writer.name("addedSugarGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.addedSugarGrams)
        writer.name("calories")
        nullableMacroRangeAdapter.toJson(writer, value_.calories)
        writer.name("energyKiloJoules")
        nullableMacroRangeAdapter.toJson(writer, value_.energyKiloJoules)
        writer.name("saturatedFatGrams")
        nullableMacroRangeAdapter.toJson(writer, value_.saturatedFatGrams)
        writer.endObject()
    }
}
