/*
 * Converts FoodSettings to and from a JSON object with thirteen named keys, using one Moshi
 * adapter for each value type. Reading walks the object's names and matches each against a fixed
 * option list. It reads the value with the matching nullable adapter, records in a bitmask which
 * keys appeared, and skips unknown keys. When all thirteen appeared, the public constructor is
 * called directly. Otherwise Kotlin's default-argument constructor is found by reflection, cached,
 * and given the mask so absent properties take their defaults. Writing emits the same thirteen
 * keys in option order.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.TrackingMode
import java.lang.reflect.Constructor

/**
 * Per-type adapters are fetched from the Moshi instance once, at construction; the cached
 * constructor is the only state that changes afterwards.
 */
internal class FoodSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<FoodSettings>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
     * looks it up and stores an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<FoodSettings>? = null

    /**
     * A name's position here is the index selectName returns, and fromJson maps that index both to
     * its branch and to bit (1 shl index) of the mask, so reordering means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "trackingMode",
            "weightLossMode", "swappingMode", "rollover", "nursingMother", "dailyPointsPlusTarget",
            "dptAdjustment", "weeklyPointsPlusAllowance", "wpaAdjustment", "maxPointsBaselineDPT",
            "maxPointsBaselineWPA", "weighInDay")

    /**
     * Shared by date and weighInDay, the two string-valued keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "date")

    private val nullableTrackingModeAdapter: JsonAdapter<TrackingMode?> =
            moshi.adapter(TrackingMode::class.java, kotlin.collections.emptySet(), "trackingMode")

    private val nullableWeightLossModeAdapter: JsonAdapter<WeightLossMode?> =
            moshi.adapter(WeightLossMode::class.java, kotlin.collections.emptySet(),
                    "weightLossMode")

    private val nullableSwappingModeAdapter: JsonAdapter<SwappingMode?> =
            moshi.adapter(SwappingMode::class.java, kotlin.collections.emptySet(), "swappingMode")

    /**
     * The boxed Boolean type lets the value and a JSON null both read as a nullable Boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "rollover")

    private val nullableNursingMotherAdapter: JsonAdapter<NursingMother?> =
            moshi.adapter(NursingMother::class.java, kotlin.collections.emptySet(), "nursingMother")

    /**
     * One boxed Int adapter serves all six integer keys, from dailyPointsPlusTarget through
     * maxPointsBaselineWPA.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
                    "dailyPointsPlusTarget")

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(FoodSettings)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FoodSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): FoodSettings {
        // A null local after the loop can mean an absent key or an explicit JSON null; only the
        // mask tells them apart.
        var date: String? = null
        var trackingMode: TrackingMode? = null
        var weightLossMode: WeightLossMode? = null
        var swappingMode: SwappingMode? = null
        var rollover: Boolean? = null
        var nursingMother: NursingMother? = null
        var dailyPointsPlusTarget: Int? = null
        var dptAdjustment: Int? = null
        var weeklyPointsPlusAllowance: Int? = null
        var wpaAdjustment: Int? = null
        var maxPointsBaselineDPT: Int? = null
        var maxPointsBaselineWPA: Int? = null
        var weighInDay: String? = null
        // Each bit cleared below marks a property read from the JSON; bits left set take the constructor's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its whole value, including nested objects or arrays, are
                    // consumed so the loop can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    date = this.nullableStringAdapter.fromJson(reader)
                    // Index 0 clears bit 0x1; each later branch clears the next power of two, up
                    // to 0x1000 for index 12.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    trackingMode = this.nullableTrackingModeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    weightLossMode = this.nullableWeightLossModeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    swappingMode = this.nullableSwappingModeAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    rollover = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    nursingMother = this.nullableNursingMotherAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    dailyPointsPlusTarget = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    dptAdjustment = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    weeklyPointsPlusAllowance = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    wpaAdjustment = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    maxPointsBaselineDPT = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    maxPointsBaselineWPA = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    weighInDay = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low 13 bits cleared (~0x1FFF), which happens only when every key
        // was seen at least once; a repeated key just overwrites its local.
        if (mask == -8192) {
            return FoodSettings(date, trackingMode, weightLossMode, swappingMode, rollover,
                    nursingMother, dailyPointsPlusTarget, dptAdjustment, weeklyPointsPlusAllowance,
                    wpaAdjustment, maxPointsBaselineDPT, maxPointsBaselineWPA, weighInDay)
        }
        // The signature lists the thirteen property types, then a primitive int for the mask and
        // the marker type, which is how Kotlin declares its constructor for default arguments.
        val localConstructor: Constructor<FoodSettings> = this.constructorRef
                ?: FoodSettings::class.java.getDeclaredConstructor(String::class.java,
                        TrackingMode::class.java, WeightLossMode::class.java,
                        SwappingMode::class.java, Boolean::class.javaObjectType,
                        NursingMother::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask's set bits pick which arguments are replaced by defaults; for input holding
        // only "date", mask is -2 and the other twelve properties default. The marker argument is
        // passed as null.
        return localConstructor.newInstance(date, trackingMode, weightLossMode, swappingMode,
                rollover, nursingMother, dailyPointsPlusTarget, dptAdjustment,
                weeklyPointsPlusAllowance, wpaAdjustment, maxPointsBaselineDPT, maxPointsBaselineWPA,
                weighInDay, mask, null)
    }

    /**
     * A null value is rejected; callers needing nulls must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: FoodSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written in the same order as options, each through the adapter
        // used to read it.
        writer.beginObject()
        writer.name("date")
        this.nullableStringAdapter.toJson(writer, value_.date)
        writer.name("trackingMode")
        this.nullableTrackingModeAdapter.toJson(writer, value_.trackingMode)
        writer.name("weightLossMode")
        this.nullableWeightLossModeAdapter.toJson(writer, value_.weightLossMode)
        writer.name("swappingMode")
        this.nullableSwappingModeAdapter.toJson(writer, value_.swappingMode)
        writer.name("rollover")
        this.nullableBooleanAdapter.toJson(writer, value_.rollover)
        writer.name("nursingMother")
        this.nullableNursingMotherAdapter.toJson(writer, value_.nursingMother)
        writer.name("dailyPointsPlusTarget")
        this.nullableIntAdapter.toJson(writer, value_.dailyPointsPlusTarget)
        writer.name("dptAdjustment")
        this.nullableIntAdapter.toJson(writer, value_.dptAdjustment)
        writer.name("weeklyPointsPlusAllowance")
        this.nullableIntAdapter.toJson(writer, value_.weeklyPointsPlusAllowance)
        writer.name("wpaAdjustment")
        this.nullableIntAdapter.toJson(writer, value_.wpaAdjustment)
        writer.name("maxPointsBaselineDPT")
        this.nullableIntAdapter.toJson(writer, value_.maxPointsBaselineDPT)
        writer.name("maxPointsBaselineWPA")
        this.nullableIntAdapter.toJson(writer, value_.maxPointsBaselineWPA)
        writer.name("weighInDay")
        this.nullableStringAdapter.toJson(writer, value_.weeklyAllowanceResetDay)
        writer.endObject()
    }
}
