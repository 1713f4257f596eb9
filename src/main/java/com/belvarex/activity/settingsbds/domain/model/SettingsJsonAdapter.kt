/*
 * Reads and writes Settings as a JSON object with a single activity key. The value of that key
 * goes through the ActivityGoalSettings adapter from Moshi. Other keys are skipped, and a missing
 * or null activity gives null rather than an error.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activity")
    private val activityGoalSettingsAdapter: JsonAdapter<ActivityGoalSettings?> =
        moshi.adapter(ActivityGoalSettings::class.java, emptySet(), "activity")

    override fun toString(): String = "GeneratedJsonAdapter(${"Settings"})"

    override fun fromJson(reader: JsonReader): Settings {
        var activity: ActivityGoalSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated activity key overwrites the earlier one, so the last occurrence
                    // wins.
                    activity = activityGoalSettingsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Settings is built only after endObject, so a malformed or unclosed object throws before
        // any Settings exists.
        return Settings(
                activity = activity
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity")
        // The key is written even when activity is null.
        activityGoalSettingsAdapter.toJson(writer, value_.activity)
        writer.endObject()
    }
}
