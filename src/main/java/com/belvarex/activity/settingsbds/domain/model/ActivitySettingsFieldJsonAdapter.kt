/*
 * Reads and writes ActivitySettingsField as a JSON object with five keys. Each value is handed to
 * a Moshi adapter that the constructor looks up once per key. Reading collects each key into a
 * nullable local and skips keys it does not know. Only after the object closes does it build the
 * field, and it fails if any key was absent. Writing always emits all five keys.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivitySettingsFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitySettingsField>() {
    /**
     * The order of these keys fixes the indexes that selectName returns: area is 0 and privacy is
     * 4. The when branches below rely on the same numbers, so changing one side breaks the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "feature", "name", "value",
        "privacy")
    private val activityAreaAdapter: JsonAdapter<ActivityArea> =
        moshi.adapter(ActivityArea::class.java, emptySet(), "area")

    private val activityFeatureAdapter: JsonAdapter<ActivityFeature> =
        moshi.adapter(ActivityFeature::class.java, emptySet(), "feature")

    private val activityNameAdapter: JsonAdapter<ActivityName> =
        moshi.adapter(ActivityName::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    private val activityPrivacyAdapter: JsonAdapter<ActivityPrivacy> =
        moshi.adapter(ActivityPrivacy::class.java, emptySet(), "privacy")

    override fun toString(): String = "GeneratedJsonAdapter(${"ActivitySettingsField"})"

    override fun fromJson(reader: JsonReader): ActivitySettingsField {
        var area: ActivityArea? = null
        var feature: ActivityFeature? = null
        var name: ActivityName? = null
        var value_: String? = null
        var privacy: ActivityPrivacy? = null
        reader.beginObject()
        // Each branch overwrites its local, so a key that appears twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once. A key that is missing entirely is
                    // caught only after the loop.
                    area = activityAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area",
                        "area",
                        reader)
                }
                1 -> {
                    feature = activityFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature",
                        "feature",
                        reader)
                }
                2 -> {
                    name = activityNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                }
                3 -> {
                    // The error message names this property value__, while the JSON key is value.
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value",
                        reader)
                }
                4 -> {
                    privacy = activityPrivacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy",
                        "privacy",
                        reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // aligned. For example, an extra "x":1 is simply dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order they are written. If both feature and privacy are
        // missing, the error names feature.
        return ActivitySettingsField(
                area = area ?: throw Util.missingProperty("area", "area", reader),
                feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivitySettingsField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in one fixed order, whatever order they were read in. Each enum goes
        // through its adapter, so SETTINGS is written as "settings".
        writer.beginObject()
        writer.name("area")
        activityAreaAdapter.toJson(writer, value_.area)
        writer.name("feature")
        activityFeatureAdapter.toJson(writer, value_.feature)
        writer.name("name")
        activityNameAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("privacy")
        activityPrivacyAdapter.toJson(writer, value_.privacy)
        writer.endObject()
    }
}
