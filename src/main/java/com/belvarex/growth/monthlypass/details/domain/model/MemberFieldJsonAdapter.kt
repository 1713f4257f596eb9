/*
 * Converts MemberField objects to and from JSON objects with the keys area, feature, name, privacy
 * and value, passing each value to an adapter obtained from the given Moshi instance. Reading
 * collects the values into locals and records in a bit mask whether the value key was seen. That
 * mask decides whether the plain constructor is called or a cached reflective one that applies a
 * default. Writing emits all five keys in a fixed order.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberFieldJsonAdapter(moshi: Moshi) : JsonAdapter<MemberField>() {
    /**
     * Order matters here: selectName returns the index into this list, and the when in fromJson
     * maps that index back to a property (0 is area, 4 is value).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "feature", "name", "privacy", "value")

    private val fieldAreaAdapter: JsonAdapter<FieldArea> = moshi.adapter(FieldArea::class.java, emptySet(), "area")

    private val fieldFeatureAdapter: JsonAdapter<FieldFeature> = moshi.adapter(FieldFeature::class.java, emptySet(),
            "feature")

    private val fieldNameAdapter: JsonAdapter<FieldName> = moshi.adapter(FieldName::class.java, emptySet(), "name")

    private val fieldPrivacyAdapter: JsonAdapter<FieldPrivacy> = moshi.adapter(FieldPrivacy::class.java, emptySet(),
            "privacy")

    /**
     * This is the only one of the five adapters whose result may be null; the other four throw on
     * a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")
    @Volatile
    private var constructorRef: Constructor<MemberField>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MemberField").append(')')
    }

    override fun fromJson(reader: `JsonReader`): MemberField {
        var area: FieldArea? = null
        var feature: FieldFeature? = null
        var name: FieldName? = null
        var privacy: FieldPrivacy? = null
        var value: String? = null
        // All bits set means every defaultable parameter takes its default; bit 4 stands for
        // value, the fifth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value; selectName returns -1
            // for any name not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws here, while a key that
                // never appears is caught after the loop by missingProperty.
                0 -> area = fieldAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
                1 -> feature = fieldFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature", "feature",
                        reader)
                2 -> name = fieldNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> privacy = fieldPrivacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy", "privacy",
                        reader)
                4 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 (0x10), so -1 becomes 0xffffffef; value then counts as supplied
                    // even when the JSON held null.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is equal only when the value key was read, so every argument is known and the
        // ordinary constructor is enough.
        if (mask0 == 0xffffffef.toInt()) {
            return MemberField(
                    area = area ?: throw Util.missingProperty("area", "area", reader),
                    feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                    value = value
            )
        } else {
            // Looks up the constructor that takes the five properties plus an int mask and a
            // marker; it applies the declared default for each parameter whose mask bit is still
            // set, and here mask0 is -1, so value falls back to its default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            MemberField::class.java.getDeclaredConstructor(FieldArea::class.java, FieldFeature::class.java,
                    FieldName::class.java, FieldPrivacy::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    area ?: throw Util.missingProperty("area", "area", reader),
                    feature ?: throw Util.missingProperty("feature", "feature", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                    value,
                    mask0,
                    null
            )
        }
    }

    /**
     * Keys are written in a fixed order; a null value is handed to the nullable adapter, and
     * whether its key appears in the output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: `JsonWriter`, value_: MemberField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        fieldAreaAdapter.toJson(writer, value_.area)
        writer.name("feature")
        fieldFeatureAdapter.toJson(writer, value_.feature)
        writer.name("name")
        fieldNameAdapter.toJson(writer, value_.name)
        writer.name("privacy")
        fieldPrivacyAdapter.toJson(writer, value_.privacy)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
