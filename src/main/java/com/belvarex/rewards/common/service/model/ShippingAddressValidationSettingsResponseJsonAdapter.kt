/*
 * Maps ShippingAddressValidationSettingsResponse to and from a JSON object with the keys states
 * and validations. Each value is handed to an adapter looked up once from the Moshi instance at
 * construction: a parameterized List adapter for states and a ValidationsResponse adapter for
 * validations. fromJson rejects an explicit null at once and a missing key after the object ends.
 * toJson writes both keys in the order of options.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.rewards.redemption.presentation.model.AddressStateOrProvince

class ShippingAddressValidationSettingsResponseJsonAdapter(
        moshi: Moshi) : JsonAdapter<ShippingAddressValidationSettingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("states", "validations")

    /**
     * Types.newParameterizedType builds the List<AddressStateOrProvince> type, so the lookup
     * yields an adapter that converts each element rather than a raw list.
     */
    private val listOfAddressStateOrProvinceAdapter:
            JsonAdapter<List<AddressStateOrProvince>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AddressStateOrProvince::class.java), emptySet(), "states")

    private val validationsResponseAdapter: JsonAdapter<ValidationsResponse> =
            moshi.adapter(ValidationsResponse::class.java, emptySet(), "validations")

    override fun fromJson(reader: JsonReader): ShippingAddressValidationSettingsResponse {
        var states: List<AddressStateOrProvince>? = null
        var validations: ValidationsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is states and 1 is validations, following options; any other key returns -1 and is
            // skipped along with its whole value.
            when (reader.selectName(options)) {
                0 -> {
                    states = listOfAddressStateOrProvinceAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'states' was null at " +
                                reader.path)
                    }
                }
                1 -> {
                    validations = validationsResponseAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'validations' was null at " +
                                reader.path)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either missing key throws here, states checked first: {"validations":{}} fails with the
        // states message.
        return ShippingAddressValidationSettingsResponse(
                states ?: throw JsonDataException("Required property 'states' missing at ${reader.path}"),
                validations ?: throw JsonDataException("Required property 'validations' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: ShippingAddressValidationSettingsResponse?) {
        // Null input throws rather than writing JSON null; callers that may pass null wrap this
        // adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("states")
        listOfAddressStateOrProvinceAdapter.toJson(writer, value.states)
        writer.name("validations")
        validationsResponseAdapter.toJson(writer, value.validations)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("ShippingAddressValidationSettingsResponse")
                .append(')')
    }
}
