/*
 * Converts PurchaseAckModel to and from JSON by matching each of its seven fields by name. Reading
 * collects the fields into locals while a bit mask records which optional ones appeared. When all
 * four appeared, it calls the plain constructor; otherwise it calls the Kotlin default-argument
 * constructor with that mask, found once by reflection and cached. Writing emits every field in a
 * fixed order.
 */
package com.belvarex.signup.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A **`JsonAdapter`** for [com.belvarex.signup.common.model.PurchaseAckModel].
 */
class PurchaseAckModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseAckModel>() {
  /**
   * The index order here is what selectName returns, and it must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "purchaseToken",
      "subscriptionId",
      "timezone",
      "skuId",
      "bgId",
      "uuid",
      "externalProductId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "purchaseToken")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "skuId")

  /**
   * Caches the reflective default-argument constructor. It is volatile so that one thread's lookup
   * is seen by the others, and a duplicate lookup from a race only stores an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseAckModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PurchaseAckModel").append(')')
     }

  override fun fromJson(reader: JsonReader): PurchaseAckModel {
    var purchaseToken: String? = null
    var subscriptionId: String? = null
    var timezone: String? = null
    var skuId: String? = null
    var bgId: String? = null
    var uuid: String? = null
    var externalProductId: String? = null
    // Starts with every bit set. Bit n is cleared when the nth parameter is read, and a bit that
    // is still set tells the default-argument constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated in the input, it is read again, so its last value wins.
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null here, while an absent key is caught only
        // after the loop.
        0 -> purchaseToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
        1 -> subscriptionId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        2 -> timezone = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timezone", "timezone", reader)
        3 -> {
          // Any value, null included, counts as present and clears bit 3 (0x08).
          skuId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          bgId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          externalProductId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff87 has every bit set except 0x08, 0x10, 0x20 and 0x40, so the mask equals it only
    // when all four optional keys were read.
    if (mask0 == 0xffffff87.toInt()) {
      return PurchaseAckModel(
          purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
              "purchaseToken", reader),
          subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
              "subscriptionId", reader),
          timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
          skuId = skuId,
          bgId = bgId,
          uuid = uuid,
          externalProductId = externalProductId)
    } else {
      // Example: with only skuId present the mask is 0xfffffff7, so bits 4 to 6 stay set and bgId,
      // uuid and externalProductId take their defaults. The trailing null fills the marker
      // parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PurchaseAckModel> = this.constructorRef ?:
          PurchaseAckModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader),
          subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
          timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
          skuId,
          bgId,
          uuid,
          externalProductId,
          mask0,
          null
      )
    }
  }

  /**
   * Throws for a null model instead of writing JSON null; wrapping the adapter with nullSafe
   * handles null values.
   */
  override fun toJson(writer: JsonWriter, value: PurchaseAckModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value.purchaseToken)
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value.subscriptionId)
    writer.name("timezone")
    stringAdapter.toJson(writer, value.timezone)
    writer.name("skuId")
    nullableStringAdapter.toJson(writer, value.skuId)
    writer.name("bgId")
    nullableStringAdapter.toJson(writer, value.bgId)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("externalProductId")
    nullableStringAdapter.toJson(writer, value.externalProductId)
    writer.endObject()
  }
}
