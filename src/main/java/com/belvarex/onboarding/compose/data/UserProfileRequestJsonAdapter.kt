/*
 * Converts UserProfileRequest to and from JSON with Moshi, handing each property to a per-type
 * adapter that is built once in the constructor. fromJson matches each key against a fixed option
 * table and keeps each value in a local variable. It also records in a bit mask which of the six
 * defaultable properties appeared. If all six appeared, it calls the constructor directly;
 * otherwise it calls the reflective default-arguments constructor with that mask, so Kotlin fills
 * in the defaults. A missing or null required property raises a Moshi data exception, and toJson
 * writes all seventeen properties in a fixed order.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.auth.user.model.WeightUnits
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

/**
 * Every adapter lookup happens here, so moshi.adapter fails when this adapter is constructed if
 * the Moshi instance has no adapter for one of these property types.
 */
class UserProfileRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileRequest>() {
    @Volatile
    private var constructorRef: Constructor<UserProfileRequest>? = null

    /**
     * The position of each name here is its case label in fromJson, so reordering or inserting a
     * name shifts every case below. The JSON key "has_glp" maps to the hasGlp property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goalWeightUnits", "birthDate",
        "gender", "nursingMother", "weightLossMode", "goalWeight", "startWeight", "height",
        "preferredHeightWeightUnits", "weighInDay", "additionalSettings", "signupProgram",
        "ethnicity", "races", "hasDiabetes", "has_glp", "preferredNutrients")

    private val weightUnitsAdapter: JsonAdapter<WeightUnits> = moshi.adapter(WeightUnits::class.java,
        emptySet(), "goalWeightUnits")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(LocalDate::class.java, emptySet(), "birthDate")

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
        "gender")

    private val nullableNursingOptionAdapter: JsonAdapter<NursingOption?> =
        moshi.adapter(NursingOption::class.java, emptySet(), "nursingMother")

    private val weightLossModeAdapter: JsonAdapter<WeightLossMode> =
        moshi.adapter(WeightLossMode::class.java, emptySet(), "weightLossMode")

    /**
     * Uses the boxed Float type so a null goalWeight is accepted; floatAdapter below uses the
     * primitive type for the required startWeight and height.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "goalWeight")

    /**
     * Shared by startWeight and height, each read and written through this same instance.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "startWeight")

    private val preferredHeightWeightUnitsAdapter: JsonAdapter<PreferredHeightWeightUnits> =
        moshi.adapter(PreferredHeightWeightUnits::class.java, emptySet(),
            "preferredHeightWeightUnits")

    private val weighInDayAdapter: JsonAdapter<WeighInDay> =
        moshi.adapter(WeighInDay::class.java, emptySet(), "weighInDay")

    private val additionalSettingsAdapter: JsonAdapter<AdditionalSettings> =
        moshi.adapter(AdditionalSettings::class.java, emptySet(), "additionalSettings")

    /**
     * Uses the primitive boolean for signupProgram; nullableBooleanAdapter below is a separate
     * boxed adapter shared by hasDiabetes and hasGlp.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "signupProgram")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ethnicity")

    /**
     * Shared by races and preferredNutrients. The List<String> type is built with
     * Types.newParameterizedType because a plain class literal cannot carry the element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "races")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasDiabetes")


    /**
     * Returns a fixed label naming the adapted type; it never includes property values.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserProfileRequest").append(')')
    }


    /**
     * Reads exactly one JSON object in any key order. A repeated key overwrites the earlier value,
     * and a key missing from the options table is skipped.
     */
    override fun fromJson(reader: JsonReader): UserProfileRequest {
        var goalWeightUnits: WeightUnits? = null
        var birthDate: LocalDate? = null
        var gender: Gender? = null
        var nursingMother: NursingOption? = null
        var weightLossMode: WeightLossMode? = null
        var goalWeight: Float? = null
        var startWeight: Float? = null
        var height: Float? = null
        var preferredHeightWeightUnits: PreferredHeightWeightUnits? = null
        var weighInDay: WeighInDay? = null
        var additionalSettings: AdditionalSettings? = null
        // Starts as false rather than null because, when the key is absent, this value is still
        // passed to the reflective constructor for a primitive boolean parameter, and null could
        // not be unboxed there. The mask bit that stays set makes the constructor ignore it.
        var signupProgram: Boolean? = false
        var ethnicity: String? = null
        var races: List<String>? = null
        var hasDiabetes: Boolean? = null
        var hasGlp: Boolean? = null
        var preferredNutrients: List<String>? = null
        // Bits 11..16 stay set for properties absent from the JSON, so their defaults apply
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not in the
            // table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its whole value are consumed, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goalWeightUnits = this.weightUnitsAdapter.fromJson(reader)
                    // A required non-null property that holds an explicit JSON null fails here
                    // with the property name and reader path, instead of being reported later as
                    // missing.
                    if (goalWeightUnits == null) {
                        throw Util.unexpectedNull("goalWeightUnits", "goalWeightUnits", reader)
                    }
                }
                // For a nullable property with no mask bit, an explicit JSON null and an absent
                // key leave the same null local.
                1 -> birthDate = this.nullableLocalDateAdapter.fromJson(reader)
                2 -> {
                    gender = this.genderAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gender", "gender", reader)
                }
                3 -> nursingMother = this.nullableNursingOptionAdapter.fromJson(reader)
                4 -> {
                    weightLossMode = this.weightLossModeAdapter.fromJson(reader)
                    if (weightLossMode == null) {
                        throw Util.unexpectedNull("weightLossMode", "weightLossMode", reader)
                    }
                }
                5 -> goalWeight = this.nullableFloatAdapter.fromJson(reader)
                6 -> {
                    startWeight = this.floatAdapter.fromJson(reader)
                    if (startWeight == null) {
                        throw Util.unexpectedNull("startWeight", "startWeight", reader)
                    }
                }
                7 -> {
                    height = this.floatAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                }
                8 -> {
                    preferredHeightWeightUnits = this.preferredHeightWeightUnitsAdapter.fromJson(reader)
                    if (preferredHeightWeightUnits == null) {
                        throw Util.unexpectedNull("preferredHeightWeightUnits", "preferredHeightWeightUnits", reader)
                    }
                }
                9 -> {
                    weighInDay = this.weighInDayAdapter.fromJson(reader)
                    if (weighInDay == null) {
                        throw Util.unexpectedNull("weighInDay", "weighInDay", reader)
                    }
                }
                10 -> {
                    additionalSettings = this.additionalSettingsAdapter.fromJson(reader)
                    if (additionalSettings == null) {
                        throw Util.unexpectedNull("additionalSettings", "additionalSettings", reader)
                    }
                }
                11 -> {
                    signupProgram = this.booleanAdapter.fromJson(reader)
                    if (signupProgram == null) {
                        throw Util.unexpectedNull("signupProgram", "signupProgram", reader)
                    }
                    // Clears bit 11 (0x800) to mark signupProgram as present. Cases 12 to 16 clear
                    // bits 12 to 16 the same way, while the required properties in cases 0 to 10
                    // never touch the mask.
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                12 -> {
                    ethnicity = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                13 -> {
                    races = this.nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                14 -> {
                    hasDiabetes = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                15 -> {
                    hasGlp = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                16 -> {
                    preferredNutrients = this.nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // -129025 is -1 with bits 11 through 16 (0x1F800, or 129024) cleared, so this branch runs
        // only when every defaultable property appeared. For example, if ethnicity and races were
        // absent, bits 12 and 13 stay set and mask1 is -129025 + 0x1000 + 0x2000 = -116737, which
        // takes the reflective branch.
        if (mask1 == -129025) {
            // Required properties are checked in declaration order, so the first missing one is
            // the one reported.
            if (goalWeightUnits == null) {
                throw Util.missingProperty("goalWeightUnits", "goalWeightUnits", reader)
            }
            if (gender == null) {
                throw Util.missingProperty("gender", "gender", reader)
            }
            if (weightLossMode == null) {
                throw Util.missingProperty("weightLossMode", "weightLossMode", reader)
            }
            if (startWeight == null) {
                throw Util.missingProperty("startWeight", "startWeight", reader)
            } else {
                val startWeightNotNull = startWeight
                // height is checked after startWeight through this nested if, so its
                // missingProperty throw sits in the else branch further down.
                if (height != null) {
                    val heightNotNull = height
                    if (preferredHeightWeightUnits == null) {
                        throw Util.missingProperty("preferredHeightWeightUnits", "preferredHeightWeightUnits", reader)
                    }
                    if (weighInDay == null) {
                        throw Util.missingProperty("weighInDay", "weighInDay", reader)
                    }
                    if (additionalSettings == null) {
                        throw Util.missingProperty("additionalSettings", "additionalSettings", reader)
                    }
                    // Cannot be null here: this branch needs bit 11 cleared, and that happens only
                    // after the non-null check in case 11.
                    val signupProgramNotNull = signupProgram!!

                    return UserProfileRequest(
                        goalWeightUnits = goalWeightUnits,
                        birthDate = birthDate,
                        gender = gender,
                        nursingMother = nursingMother,
                        weightLossMode = weightLossMode,
                        goalWeight = goalWeight,
                        startWeight = startWeightNotNull,
                        height = heightNotNull,
                        preferredHeightWeightUnits = preferredHeightWeightUnits,
                        weighInDay = weighInDay,
                        additionalSettings = additionalSettings,
                        signupProgram = signupProgramNotNull,
                        ethnicity = ethnicity,
                        races = races,
                        hasDiabetes = hasDiabetes,
                        hasGlp = hasGlp,
                        preferredNutrients = preferredNutrients
                    )
                } else {
                    throw Util.missingProperty("height", "height", reader)
                }
            }
        } else {
            val localConstructor = this.constructorRef
            val localConstructor2: Constructor<UserProfileRequest>
            if (localConstructor == null) {
                // The signature lists the seventeen property types followed by an int mask and the
                // DefaultConstructorMarker, and List properties appear as MutableList because both
                // map to java.util.List. It must match UserProfileRequest's parameters exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor2 = UserProfileRequest::class.java.getDeclaredConstructor(
                    WeightUnits::class.java, LocalDate::class.java, Gender::class.java,
                    NursingOption::class.java, WeightLossMode::class.java, Float::class.javaObjectType,
                    Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    PreferredHeightWeightUnits::class.java, WeighInDay::class.java,
                    AdditionalSettings::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    MutableList::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor2
            } else {
                localConstructor2 = localConstructor
            }
            // The same required-property checks as the direct branch, needed because the
            // constructor below receives these locals by position.
            if (goalWeightUnits == null) {
                throw Util.missingProperty("goalWeightUnits", "goalWeightUnits", reader)
            }
            if (gender == null) {
                throw Util.missingProperty("gender", "gender", reader)
            }
            if (weightLossMode == null) {
                throw Util.missingProperty("weightLossMode", "weightLossMode", reader)
            } else if (startWeight == null) {
                throw Util.missingProperty("startWeight", "startWeight", reader)
            } else if (height == null) {
                throw Util.missingProperty("height", "height", reader)
            } else if (preferredHeightWeightUnits == null) {
                throw Util.missingProperty("preferredHeightWeightUnits", "preferredHeightWeightUnits", reader)
            } else if (weighInDay == null) {
                throw Util.missingProperty("weighInDay", "weighInDay", reader)
            } else if (additionalSettings == null) {
                throw Util.missingProperty("additionalSettings", "additionalSettings", reader)
            } else {
                // mask1 makes the constructor use its default for each parameter whose bit is
                // still set, and null fills the marker argument. An exception thrown inside the
                // constructor reaches the caller wrapped by reflection.
                val userProfileRequest = localConstructor2.newInstance(goalWeightUnits, birthDate, gender,
                    nursingMother, weightLossMode, goalWeight, startWeight, height,
                    preferredHeightWeightUnits, weighInDay, additionalSettings, signupProgram,
                ethnicity, races, hasDiabetes, hasGlp, preferredNutrients, mask1, null)
                return userProfileRequest
            }
        }
    }

    /**
     * Writes keys in the same order as the options table. Null properties go through the nullable
     * adapters, and whether a name with a null value is emitted depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserProfileRequest?) {
        if (value_ == null) {
            // A top-level null is rejected; callers that need null support wrap this adapter with
            // nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("goalWeightUnits")
            this.weightUnitsAdapter.toJson(writer, value_.goalWeightUnits)
            writer.name("birthDate")
            this.nullableLocalDateAdapter.toJson(writer, value_.birthDate)
            writer.name("gender")
            this.genderAdapter.toJson(writer, value_.gender)
            writer.name("nursingMother")
            this.nullableNursingOptionAdapter.toJson(writer, value_.nursingMother)
            writer.name("weightLossMode")
            this.weightLossModeAdapter.toJson(writer, value_.weightLossMode)
            writer.name("goalWeight")
            this.nullableFloatAdapter.toJson(writer, value_.goalWeight)
            writer.name("startWeight")
            this.floatAdapter.toJson(writer, value_.startWeight)
            writer.name("height")
            this.floatAdapter.toJson(writer, value_.height)
            writer.name("preferredHeightWeightUnits")
            this.preferredHeightWeightUnitsAdapter.toJson(writer, value_.preferredHeightWeightUnits)
            writer.name("weighInDay")
            this.weighInDayAdapter.toJson(writer, value_.weighInDay)
            writer.name("additionalSettings")
            this.additionalSettingsAdapter.toJson(writer, value_.additionalSettings)
            writer.name("signupProgram")
            this.booleanAdapter.toJson(writer, value_.signupProgram)
            writer.name("ethnicity")
            this.nullableStringAdapter.toJson(writer, value_.ethnicity)
            writer.name("races")
            this.nullableListOfStringAdapter.toJson(writer, value_.races)
            writer.name("hasDiabetes")
            this.nullableBooleanAdapter.toJson(writer, value_.hasDiabetes)
            // The key is written as has_glp, matching the options entry used when reading.
            writer.name("has_glp")
            this.nullableBooleanAdapter.toJson(writer, value_.hasGlp)
            writer.name("preferredNutrients")
            this.nullableListOfStringAdapter.toJson(writer, value_.preferredNutrients)
            writer.endObject()
        }
    }
}
