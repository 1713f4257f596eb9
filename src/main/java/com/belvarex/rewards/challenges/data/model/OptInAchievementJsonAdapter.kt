/*
 * Converts OptInAchievement objects to and from JSON objects with Moshi. Reading walks the
 * object's keys once and matches each one by position against a fixed name table. Each value is
 * decoded by one of the delegate adapters built in the constructor, and a bit mask records which
 * properties that have defaults were seen. If every such property was present, the normal
 * constructor is called. Otherwise the Kotlin synthetic default-argument constructor is found once
 * by reflection, cached, and given the mask so that omitted properties take their declared
 * defaults. Writing emits all eighteen properties under the same keys that reading accepts.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi-generated JsonAdapter for [OptInAchievement].
 */
class OptInAchievementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptInAchievement>() {

    /**
     * selectName returns a key's index in this list, and the branches in fromJson are numbered to
     * match, so reordering or inserting names would route values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "subType",
        "ruleRef",
        "productArea",
        "optinId",
        "optinRuleId",
        "optedIn",
        "currentCountProgress",
        "requiredToEarn",
        "totalTimesEarned",
        "startDate",
        "endDate",
        "participants",
        "display",
        "timePeriod",
        "allowCurrentPeriodOptin",
        "allowNextPeriodOptin",
        "mostRecentEarn",
    )

    /**
     * One non-null String adapter serves every required text property, including startDate and
     * endDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Used only for optinRuleId and mostRecentEarn, the two text properties that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "optinRuleId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "optedIn")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "currentCountProgress")
    /**
     * Boxed Int type so that participants can hold null, unlike the primitive counters above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "participants")
    /**
     * This property is read and written under the JSON key "display", not "displayData".
     */
    private val displayDataAdapter: JsonAdapter<DisplayData> =
        moshi.adapter(DisplayData::class.java, emptySet(), "displayData")
    private val challengeTimePeriodAdapter: JsonAdapter<ChallengeTimePeriod> =
        moshi.adapter(ChallengeTimePeriod::class.java, emptySet(), "timePeriod")

    /**
     * Caches the reflective constructor lookup across calls; concurrent first calls may each look
     * it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OptInAchievement>? = null

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("OptInAchievement").append(')')
        }

    /**
     * Fails with a Moshi exception when a required property is null or when display or timePeriod
     * is missing; other absent properties fall back to their defaults.
     */
    override fun fromJson(reader: JsonReader): OptInAchievement {
        reader.beginObject()
        var type: String? = null
        var subType: String? = null
        var ruleRef: String? = null
        var productArea: String? = null
        var optinId: String? = null
        var optinRuleId: String? = null
        var optedIn = false
        var currentCountProgress = 0
        var requiredToEarn = 0
        var totalTimesEarned = 0
        var startDate: String? = null
        var endDate: String? = null
        var participants: Int? = null
        var displayData: DisplayData? = null
        var timePeriod: ChallengeTimePeriod? = null
        var allowCurrentPeriodOptin = false
        var allowNextPeriodOptin = false
        var mostRecentEarn: String? = null
        // Bits stay set for parameters absent from the JSON, so the synthetic constructor applies their defaults.
        var mask: Int = 0.inv()
        // If a key appears twice, the later value overwrites the earlier one and clears the same
        // mask bit again, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the options table are consumed along with their values, so
                    // unknown fields never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Each bit matches the constructor parameter's position, here parameter 0; it
                    // is cleared only after a value was stored, which is what lets the later !!
                    // succeed.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    subType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subType", "subType", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    ruleRef = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ruleRef", "ruleRef", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    productArea = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productArea", "productArea", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    optinId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("optinId", "optinId", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // overrides the default, while an omitted key keeps it.
                    optinRuleId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    optedIn = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("optedIn", "optedIn", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    currentCountProgress = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentCountProgress", "currentCountProgress", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    requiredToEarn = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requiredToEarn", "requiredToEarn", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    totalTimesEarned = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalTimesEarned", "totalTimesEarned", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    // The error names the Kotlin property startDateInUTC first and the JSON key
                    // startDate second, because the two names differ.
                    startDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDateInUTC", "startDate", reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    endDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endDateInUTC", "endDate", reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    participants = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                // No mask bit is cleared because displayData has no default; its bit 13 stays set
                // and its absence is caught later by missingProperty.
                13 -> {
                    displayData = displayDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayData", "display", reader)
                }

                // Like display, timePeriod is required and has no default, so bit 14 is left
                // untouched.
                14 -> {
                    timePeriod = challengeTimePeriodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timePeriod", "timePeriod", reader)
                }

                15 -> {
                    allowCurrentPeriodOptin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "allowCurrentPeriodOptin",
                            "allowCurrentPeriodOptin",
                            reader,
                        )
                    // Bit 15 follows from the parameter position, skipping bits 13 and 14, which
                    // belong to the two required properties.
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    allowNextPeriodOptin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowNextPeriodOptin", "allowNextPeriodOptin", reader)
                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    mostRecentEarn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // If all sixteen defaultable keys were read, only bits 13, 14 and 18 to 31 remain set,
        // giving 0xfffc6000. For example, JSON that omits only participants leaves bit 12 set, so
        // the mask is 0xfffc7000 and the synthetic path is taken.
        if (mask == 0xfffc6000.toInt()) {
            // Every nullable local passed with !! had its bit cleared, which only happens after a
            // non-null assignment, so those assertions cannot throw on this path.
            return OptInAchievement(
                type = type!!,
                subType = subType!!,
                ruleRef = ruleRef!!,
                productArea = productArea!!,
                optinId = optinId!!,
                optinRuleId = optinRuleId,
                optedIn = optedIn,
                currentCountProgress = currentCountProgress,
                requiredToEarn = requiredToEarn,
                totalTimesEarned = totalTimesEarned,
                startDateInUTC = startDate!!,
                endDateInUTC = endDate!!,
                participants = participants,
                displayData = displayData ?: throw Util.missingProperty("displayData", "display", reader),
                timePeriod = timePeriod ?: throw Util.missingProperty("timePeriod", "timePeriod", reader),
                allowCurrentPeriodOptin = allowCurrentPeriodOptin,
                allowNextPeriodOptin = allowNextPeriodOptin,
                mostRecentEarnInUtc = mostRecentEarn,
            )
        } else {
            // The signature is the eighteen declared parameter types followed by one Int mask and
            // the marker type, which is how Kotlin's default-argument constructor is laid out for
            // fewer than 33 parameters.
            val localConstructor = this.constructorRef
                ?: OptInAchievement::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    DisplayData::class.java,
                    ChallengeTimePeriod::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // For omitted properties, the placeholder locals (null, 0 or false) are passed but
            // ignored, because their set mask bits make the constructor substitute the declared
            // defaults. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                type,
                subType,
                ruleRef,
                productArea,
                optinId,
                optinRuleId,
                optedIn,
                currentCountProgress,
                requiredToEarn,
                totalTimesEarned,
                startDate,
                endDate,
                participants,
                displayData ?: throw Util.missingProperty("displayData", "display", reader),
                timePeriod ?: throw Util.missingProperty("timePeriod", "timePeriod", reader),
                allowCurrentPeriodOptin,
                allowNextPeriodOptin,
                mostRecentEarn,
                mask,
                null,
            )
        }
    }

    /**
     * Only non-null values are accepted; callers that need null support must use the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: OptInAchievement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("subType")
        stringAdapter.toJson(writer, value_.subType)
        writer.name("ruleRef")
        stringAdapter.toJson(writer, value_.ruleRef)
        writer.name("productArea")
        stringAdapter.toJson(writer, value_.productArea)
        writer.name("optinId")
        stringAdapter.toJson(writer, value_.optinId)
        writer.name("optinRuleId")
        nullableStringAdapter.toJson(writer, value_.optinRuleId)
        writer.name("optedIn")
        booleanAdapter.toJson(writer, value_.optedIn)
        writer.name("currentCountProgress")
        intAdapter.toJson(writer, value_.currentCountProgress)
        writer.name("requiredToEarn")
        intAdapter.toJson(writer, value_.requiredToEarn)
        writer.name("totalTimesEarned")
        intAdapter.toJson(writer, value_.totalTimesEarned)
        // The value comes from startDateInUTC but is written under "startDate", matching the key
        // fromJson reads, so output parses back.
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDateInUTC)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDateInUTC)
        writer.name("participants")
        nullableIntAdapter.toJson(writer, value_.participants)
        // The "display" key mirrors the name used when reading displayData.
        writer.name("display")
        displayDataAdapter.toJson(writer, value_.displayData)
        writer.name("timePeriod")
        challengeTimePeriodAdapter.toJson(writer, value_.timePeriod)
        writer.name("allowCurrentPeriodOptin")
        booleanAdapter.toJson(writer, value_.allowCurrentPeriodOptin)
        writer.name("allowNextPeriodOptin")
        booleanAdapter.toJson(writer, value_.allowNextPeriodOptin)
        // mostRecentEarnInUtc is written under "mostRecentEarn", the key at index 17 in the
        // options table.
        writer.name("mostRecentEarn")
        nullableStringAdapter.toJson(writer, value_.mostRecentEarnInUtc)
        writer.endObject()
    }
}
