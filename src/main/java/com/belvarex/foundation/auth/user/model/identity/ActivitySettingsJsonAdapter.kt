/*
 * Converts ActivitySettings to and from a JSON object with five keys, using a GoalType adapter for
 * goalType and one shared nullable Int adapter for the four goal counts. While reading, a bitmask
 * records which keys appeared. If all five appeared, the primary constructor is called directly.
 * Otherwise the mask goes to the Kotlin defaults constructor, which is found by reflection and
 * cached, so absent properties take their declared defaults.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.GoalType
import java.lang.reflect.Constructor

class ActivitySettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitySettings>() {
    /**
     * The volatile field lets a constructor cached by one thread be seen by others; if two threads
     * read it first at the same time, each does the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActivitySettings>? = null

    /**
     * The key order fixes the indexes that selectName returns and that the when branches match, so
     * the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "goalType", "suggestedMinutesGoal", "minutesGoal",
        "suggestedStepsGoal", "stepsGoal"
    )

    private val goalTypeAdapter: JsonAdapter<GoalType> =
        moshi.adapter(GoalType::class.java, emptySet(), "goalType")

    /**
     * All four goal counts share this adapter, and unlike goalType they accept an explicit JSON
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "suggestedMinutesGoal")

    /**
     * The capacity of 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ActivitySettings").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivitySettings {
        reader.beginObject()
        var goalType: GoalType? = null
        var suggestedMinutesGoal: Int? = null
        var minutesGoal: Int? = null
        var suggestedStepsGoal: Int? = null
        var stepsGoal: Int? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null here fails at once, and the error names the key.
                    goalType = goalTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("goalType", "goalType", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    suggestedMinutesGoal = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    minutesGoal = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    suggestedStepsGoal = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    stepsGoal = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // A result of -1 means the key is not in options, so both its name and its
                    // value are consumed to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only the low five bits clear, meaning every key was seen, which is what
        // makes the cast on goalType hold.
        if (mask == 0xffffffe0.toInt()) {
            return ActivitySettings(
                goalType as GoalType,
                suggestedMinutesGoal,
                minutesGoal,
                suggestedStepsGoal,
                stepsGoal
            )
        }
        // Some properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<ActivitySettings> = this.constructorRef
            ?: ActivitySettings::class.java.getDeclaredConstructor(
                GoalType::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits choose defaults. For example, JSON with only goalType and stepsGoal leaves
        // 0xffffffee, so suggestedMinutesGoal, minutesGoal and suggestedStepsGoal get defaults,
        // and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            goalType,
            suggestedMinutesGoal,
            minutesGoal,
            suggestedStepsGoal,
            stepsGoal,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivitySettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, in options order, including null counts.
        writer.beginObject()
        writer.name("goalType")
        goalTypeAdapter.toJson(writer, value_.goalType)
        writer.name("suggestedMinutesGoal")
        nullableIntAdapter.toJson(writer, value_.suggestedMinutesGoal)
        writer.name("minutesGoal")
        nullableIntAdapter.toJson(writer, value_.minutesGoal)
        writer.name("suggestedStepsGoal")
        nullableIntAdapter.toJson(writer, value_.suggestedStepsGoal)
        writer.name("stepsGoal")
        nullableIntAdapter.toJson(writer, value_.stepsGoal)
        writer.endObject()
    }
}
