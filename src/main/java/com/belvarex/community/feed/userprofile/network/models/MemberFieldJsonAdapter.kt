/*
 * Converts MemberField to and from a JSON object. fromJson matches each name against options and
 * reads its value through a per-type adapter. It records in a bit mask which nullable properties
 * appeared, then builds the object either directly or through the Kotlin defaults constructor,
 * which it finds by reflection and caches in constructorRef. Required properties throw on an
 * explicit JSON null and also when absent. toJson writes all nine properties in a fixed order.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberField>() {

    @Volatile
    private var constructorRef: Constructor<MemberField>? = null

    /**
     * The order of these names fixes the indices that selectName returns, and both the when
     * branches in fromJson and the mask bits depend on those indices. Reordering here needs the
     * same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "feature", "area", "name", "type", "isSensitive", "privacy", "description",
            "fieldValue", "value")

    private val fieldFeatureAdapter: JsonAdapter<FieldFeature> = moshi.adapter<FieldFeature>(
            FieldFeature::class.java, emptySet(), "feature")

    private val fieldAreaAdapter: JsonAdapter<FieldArea> = moshi.adapter<FieldArea>(
            FieldArea::class.java, emptySet(), "area")

    private val fieldNameAdapter: JsonAdapter<FieldName> = moshi.adapter<FieldName>(
            FieldName::class.java, emptySet(), "name")

    /**
     * Shared by type, description, fieldValue and value, since all four are String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "type")

    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be read into isSensitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType, emptySet(), "isSensitive")

    private val fieldPrivacyAdapter: JsonAdapter<FieldPrivacy> = moshi.adapter<FieldPrivacy>(
            FieldPrivacy::class.java, emptySet(), "privacy")

    override fun fromJson(reader: JsonReader): MemberField {
        var feature: FieldFeature? = null
        var area: FieldArea? = null
        var name: FieldName? = null
        var type: String? = null
        var isSensitive: Boolean? = null
        var privacy: FieldPrivacy? = null
        var description: String? = null
        var fieldValue: String? = null
        var value: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for a name not listed. Required
            // properties throw unexpectedNull on an explicit JSON null rather than keeping null.
            when (reader.selectName(options)) {
                0 -> feature = fieldFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature", "feature", reader)
                1 -> area = fieldAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
                2 -> name = fieldNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, the parameter index of type. An explicit JSON null still
                    // counts as present.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isSensitive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> privacy = fieldPrivacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    fieldValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffe27 is -1 with bits 3, 4, 6, 7 and 8 cleared, meaning all five defaulted
        // properties appeared, so the primary constructor can take them as read. Example: JSON
        // without value leaves bit 8 set, giving 0xffffff27, so this check fails.
        if (mask0 == 0xfffffe27.toInt()) {
            // Required properties still null here were absent from the JSON, so they throw
            // missingProperty, distinct from the unexpectedNull thrown for an explicit null.
            return MemberField(
                    feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
                    area = area ?: throw Util.missingProperty("area", "area", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    type = type,
                    isSensitive = isSensitive,
                    privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                    description = description,
                    fieldValue = fieldValue,
                    value = value
            )
        }

        // Some defaulted parameters were absent, so go through the synthetic defaults constructor.
        val localConstructor: Constructor<MemberField> = this.constructorRef
                ?: MemberField::class.java.getDeclaredConstructor(
                        FieldFeature::class.java, FieldArea::class.java, FieldName::class.java,
                        String::class.java, Boolean::class.javaObjectType, FieldPrivacy::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Each bit still set in mask0 tells the defaults constructor to ignore the passed argument
        // and use the declared default. The trailing null fills the marker parameter. Required
        // values are checked before the call, as in the direct path.
        return localConstructor.newInstance(
                feature ?: throw Util.missingProperty("feature", "feature", reader),
                area ?: throw Util.missingProperty("area", "area", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                type,
                isSensitive,
                privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                description,
                fieldValue,
                value,
                mask0,
                null
        )
    }

    /**
     * Throws on a null object instead of writing JSON null. Callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MemberField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feature")
        fieldFeatureAdapter.toJson(writer, value_.feature)
        writer.name("area")
        fieldAreaAdapter.toJson(writer, value_.area)
        writer.name("name")
        fieldNameAdapter.toJson(writer, value_.name)
        // Every nullable property is always named. Whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("isSensitive")
        nullableBooleanAdapter.toJson(writer, value_.isSensitive)
        writer.name("privacy")
        fieldPrivacyAdapter.toJson(writer, value_.privacy)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("fieldValue")
        nullableStringAdapter.toJson(writer, value_.fieldValue)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 characters for the prefix, 11 for MemberField and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MemberField").append(')')
        }
}
