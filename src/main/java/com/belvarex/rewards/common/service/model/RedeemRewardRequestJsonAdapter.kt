/*
 * Reads and writes RedeemRewardRequest as JSON with Moshi, passing each field to an adapter
 * fetched once at construction. fromJson gathers the fields into nullable locals while walking the
 * object, then builds the request. A missing or null rewardId or quantity fails with
 * JsonDataException, while shippingAddress may be absent or null. toJson always writes all three
 * keys, using the JSON name shippingAddress rather than the property name.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemRewardRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemRewardRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so 0, 1 and 2 must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewardId",
            "quantity",
            "shippingAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rewardId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "quantity")

    private val nullableShippingAddressRequestAdapter:
            JsonAdapter<ShippingAddressRequest?> = moshi.adapter(ShippingAddressRequest::class.java,
            emptySet(), "shippingAddressRequest")

    override fun toString(): String = "GeneratedJsonAdapter(RedeemRewardRequest)"

    override fun fromJson(reader: JsonReader): RedeemRewardRequest {
        var rewardId: String? = null
        // Kept as Int? so that a key which never appears can be told apart from a real zero.
        var quantity: Int? = null
        var shippingAddressRequest: ShippingAddressRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rewardId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'rewardId' was null at ${reader.path}")
                1 -> quantity = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'quantity' was null at ${reader.path}")
                // Both a JSON null and an absent key leave the address null, and neither one is an
                // error.
                2 -> shippingAddressRequest = nullableShippingAddressRequestAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so
                    // extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RedeemRewardRequest(
                rewardId = rewardId ?: throw JsonDataException(
                        "Required property 'rewardId' missing at ${reader.path}"),
                quantity = quantity ?: throw JsonDataException(
                        "Required property 'quantity' missing at ${reader.path}"),
                shippingAddressRequest = shippingAddressRequest)
    }

    override fun toJson(writer: JsonWriter, value: RedeemRewardRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewardId")
        stringAdapter.toJson(writer, value.rewardId)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        // Written under its JSON name, which matches the key read back at option index 2.
        writer.name("shippingAddress")
        nullableShippingAddressRequestAdapter.toJson(writer, value.shippingAddressRequest)
        writer.endObject()
    }
}
