/*
 * Turns a JSON object into an IafResponse and back with Moshi, and requires all three fields:
 * iafLink, invitationToken and paymentType. fromJson matches keys through a prebuilt options
 * table. It reads both strings with one shared String adapter and paymentType with an
 * IafResponse.PaymentType adapter, and builds the result only after the whole object is read.
 * toJson writes the three keys in the same order.
 */
package com.belvarex.datamanager.iaf.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi's adapter for [IafResponse] (`@JsonClass(generateAdapter = true)`), in the generated form. */
class IafResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IafResponse>() {
    /**
     * selectName returns a key's index in this list, 0 to 2, which the when in fromJson relies on;
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iafLink", "invitationToken", "paymentType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iafLink")
    private val paymentTypeAdapter: JsonAdapter<IafResponse.PaymentType> =
        moshi.adapter(IafResponse.PaymentType::class.java, emptySet(), "paymentType")

    override fun fromJson(reader: JsonReader): IafResponse {
        var iafLink: String? = null
        var invitationToken: String? = null
        var paymentType: IafResponse.PaymentType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails at once with unexpectedNull; a repeated key
                // keeps its last value.
                0 -> iafLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iafLink", "iafLink", reader)
                1 -> invitationToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("invitationToken", "invitationToken", reader)
                2 -> paymentType = paymentTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentType", "paymentType", reader)
                -1 -> {
                    // An unknown key's name and value are both consumed, so the loop moves on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty; for {}, iafLink is the one
        // named, since it is checked first.
        return IafResponse(
            iafLink = iafLink ?: throw Util.missingProperty("iafLink", "iafLink", reader),
            invitationToken = invitationToken ?: throw Util.missingProperty("invitationToken", "invitationToken", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IafResponse?) {
        if (value == null) {
            // A null IafResponse is refused here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iafLink")
        stringAdapter.toJson(writer, value.iafLink)
        writer.name("invitationToken")
        stringAdapter.toJson(writer, value.invitationToken)
        writer.name("paymentType")
        paymentTypeAdapter.toJson(writer, value.paymentType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IafResponse)"
}
