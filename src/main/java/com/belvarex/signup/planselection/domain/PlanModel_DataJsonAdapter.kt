/*
 * Reads and writes PlanModel.Data as a JSON object with four keys. Reading fills local variables
 * and records in a bitmask which optional keys were present. It then builds the object with the
 * plain constructor when all three were present, or else with Kotlin's default-argument
 * constructor, which is found once by reflection and cached, so absent keys take their declared
 * defaults.
 */
package com.belvarex.signup.planselection.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlanModel_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanModel.Data>() {

    /**
     * Index order here matches the when branches in fromJson: 0 is productId through 3 skuId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "productId",
            "externalProductId",
            "bgId",
            "skuId"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "productId"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "externalProductId"
        )

    /**
     * Volatile so a constructor looked up on one thread is visible to others; racing first calls
     * may each perform the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlanModel.Data>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PlanModel.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanModel.Data {
        var productId: String? = null
        var externalProductId: String? = null
        var bgId: String? = null
        var skuId: String? = null
        // All bits start set, and each optional key found clears its own bit (bit 1
        // externalProductId, bit 2 bgId, bit 3 skuId), so a bit still set marks a parameter to
        // default.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    // A JSON null productId throws immediately because productId has no default.
                    if (productId == null) {
                        throw Util.unexpectedNull(
                            "productId",
                            "productId",
                            reader
                        )
                    }
                }
                1 -> {
                    externalProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    bgId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    skuId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all three optional keys present, -1 with bits 1 to 3 cleared equals
        // 0xFFFFFFF1, so the constructor is called directly; if skuId is absent, bit 3 stays set
        // and the else branch runs.
        return if (mask0 == 0xFFFFFFF1.toInt()) {
            PlanModel.Data(
                productId = productId ?: throw Util.missingProperty(
                    "productId",
                    "productId",
                    reader
                ),
                externalProductId = externalProductId,
                bgId = bgId,
                skuId = skuId
            )
        } else {
            // The parameter list matches Kotlin's default-argument constructor: the four fields,
            // the mask, and a marker whose argument is passed as null.
            val localConstructor = constructorRef ?:
            PlanModel.Data::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                externalProductId,
                bgId,
                skuId,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in declaration order, each through the adapter that matches its
     * nullability.
     */
    override fun toJson(writer: JsonWriter, value_: PlanModel.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("externalProductId")
        nullableStringAdapter.toJson(writer, value_.externalProductId)
        writer.name("bgId")
        nullableStringAdapter.toJson(writer, value_.bgId)
        writer.name("skuId")
        nullableStringAdapter.toJson(writer, value_.skuId)
        writer.endObject()
    }
}
