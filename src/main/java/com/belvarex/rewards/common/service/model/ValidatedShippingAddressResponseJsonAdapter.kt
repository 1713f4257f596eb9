/*
 * Converts a ValidatedShippingAddressResponse to and from a JSON object with Moshi. Reading walks
 * the object's keys once, matches each against the options table by index, passes the value to a
 * delegate adapter and keeps it in a local. The response is built only after endObject, so
 * required values are checked once the whole object has been read. Writing emits the same five
 * keys in table order through the same delegates. The JSON key "fields" carries the changedFields
 * property in both directions.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [ValidatedShippingAddressResponse] for use with [Moshi].
 */
internal class ValidatedShippingAddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidatedShippingAddressResponse>() {

    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match, so inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "isValid",
            "address",
            "fields",
            "description",
            "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isValid")

    private val nullableShippingAddressResponseAdapter: JsonAdapter<ShippingAddressResponse?> =
            moshi.adapter(ShippingAddressResponse::class.java, emptySet(), "address")

    /**
     * Handles the "fields" array; the last argument is the property name given to Moshi for this
     * lookup, not a JSON key.
     */
    private val listOfShippingAddressFieldAdapter: JsonAdapter<List<ShippingAddressField>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ShippingAddressField::class.java), emptySet(), "changedFields")

    /**
     * One adapter serves both description and code, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): ValidatedShippingAddressResponse {
        // Each local stays null until its key is seen; if a key repeats, the later value
        // overwrites the earlier one.
        var isValid: Boolean? = null
        var address: ShippingAddressResponse? = null
        var changedFields: List<ShippingAddressField>? = null
        var description: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for isValid fails here at that value's path, before
                    // the missing-property check after the loop.
                    val _isValid = booleanAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'isValid' was null " +
                                    "at ${reader.path}")
                    isValid = _isValid
                }
                1 -> address = nullableShippingAddressResponseAdapter.fromJson(reader)
                2 -> {
                    val _changedFields = listOfShippingAddressFieldAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'changedFields' was null " +
                                    "at ${reader.path}")
                    changedFields = _changedFields
                }
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"isValid":true,"fields":[],"extra":1} gives isValid true, an empty
        // changedFields, and null address, description and code, with "extra" skipped; leaving out
        // "fields" instead throws the missing-property error for changedFields.
        return ValidatedShippingAddressResponse(
                isValid = isValid ?: throw JsonDataException("Required property 'isValid' " +
                        "missing at ${reader.path}"),
                address = address,
                changedFields = changedFields ?: throw JsonDataException("Required property " +
                        "'changedFields' missing at ${reader.path}"),
                description = description,
                code = code)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ValidatedShippingAddressResponse?) {
        // Null input is refused; a caller that must write null wraps this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isValid")
        booleanAdapter.toJson(writer, value_.isValid)
        writer.name("address")
        // Null address, description or code still go through their adapters, and the writer's
        // serializeNulls setting decides whether the null entry appears in the output.
        nullableShippingAddressResponseAdapter.toJson(writer, value_.address)
        writer.name("fields")
        listOfShippingAddressFieldAdapter.toJson(writer, value_.changedFields)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidatedShippingAddressResponse)"
}
