/*
 * Reads and writes TrackWeightRequest as a JSON object with a required "localTimestamp" string and
 * six optional measurement fields. fromJson records in a bit mask which optional keys appeared. If
 * all six appeared it calls the primary constructor. Otherwise it passes the mask to a defaults
 * constructor, found by reflection, so absent fields take their declared defaults. toJson writes
 * all seven names in a fixed order.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.conair_scale.domain.models.BodyAnalysisData.BodyAttribute
import com.belvarex.connected_devices.data.models.requests.BodyAnalyticItem.HeartRateItem
import com.belvarex.connected_devices.data.models.requests.BodyAnalyticItem.WeightItem
import java.lang.reflect.Constructor

class TrackWeightRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackWeightRequest>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("TrackWeightRequest")
      append(')')
  }

  /**
   * Each name's position is the index matched in fromJson's when. Reordering this list means
   * renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("localTimestamp", "bodyFat", "bodyWater", "muscleMass",
      "boneMass", "heartRate", "weight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "localTimestamp")

  /**
   * One adapter serves bodyFat, bodyWater, muscleMass and boneMass alike.
   */
  private val nullableBodyAttributeAdapter: JsonAdapter<BodyAttribute?> = moshi.adapter<BodyAttribute?>(BodyAttribute::class.java, emptySet(), "bodyFat")

  private val nullableHeartRateItemAdapter: JsonAdapter<HeartRateItem?> = moshi.adapter<HeartRateItem?>(HeartRateItem::class.java, emptySet(), "heartRate")

  private val nullableWeightItemAdapter: JsonAdapter<WeightItem?> = moshi.adapter<WeightItem?>(WeightItem::class.java, emptySet(), "weight")

  @Volatile
  private var constructorRef: Constructor<TrackWeightRequest>? = null

  public override fun fromJson(reader: JsonReader): TrackWeightRequest {
    var localTimestamp: String? = null
    var bodyFat: BodyAttribute? = null
    var bodyWater: BodyAttribute? = null
    var muscleMass: BodyAttribute? = null
    var boneMass: BodyAttribute? = null
    var heartRate: HeartRateItem? = null
    var weight: WeightItem? = null
    // A set bit n means parameter n was not supplied and should take its default. Each optional
    // key clears its own bit. Bit 0, for localTimestamp, is never cleared because that parameter
    // has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> localTimestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localTimestamp", "localTimestamp", reader)
        1 -> {
          bodyFat = nullableBodyAttributeAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null is passed on as given rather
          // than treated as absent.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          bodyWater = nullableBodyAttributeAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          muscleMass = nullableBodyAttributeAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          boneMass = nullableBodyAttributeAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          heartRate = nullableHeartRateItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          weight = nullableWeightItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -127 is -1 with bits 1 to 6 (0x7E) cleared, so every optional key appeared and no default is
    // needed.
    if (mask0 == -127) {
      return TrackWeightRequest(
          localTimestamp = localTimestamp ?: throw Util.missingProperty("localTimestamp", "localTimestamp", reader),
          bodyFat = bodyFat,
          bodyWater = bodyWater,
          muscleMass = muscleMass,
          boneMass = boneMass,
          heartRate = heartRate,
          weight = weight
      )
    }
    // Otherwise the defaults constructor takes the mask and a marker after the seven fields. For
    // example, if only "bodyFat" appeared, mask0 is -1 and not 0x2, which is -3, leaving bits 2 to
    // 6 set for the fields to default.
    val localConstructorRef = this.constructorRef
        ?: TrackWeightRequest::class.java.getDeclaredConstructor(String::class.java,
            BodyAttribute::class.java,
            BodyAttribute::class.java, BodyAttribute::class.java, BodyAttribute::class.java,
            HeartRateItem::class.java, WeightItem::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructorRef.newInstance(
        localTimestamp ?: throw Util.missingProperty("localTimestamp", "localTimestamp", reader),
        bodyFat,
        bodyWater,
        muscleMass,
        boneMass,
        heartRate,
        weight,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TrackWeightRequest?) {
    // Callers that need to write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names go out in the same order as the options table, and null optionals are handed to their
    // adapters as null.
    writer.name("localTimestamp")
    stringAdapter.toJson(writer, value_.localTimestamp)
    writer.name("bodyFat")
    nullableBodyAttributeAdapter.toJson(writer, value_.bodyFat)
    writer.name("bodyWater")
    nullableBodyAttributeAdapter.toJson(writer, value_.bodyWater)
    writer.name("muscleMass")
    nullableBodyAttributeAdapter.toJson(writer, value_.muscleMass)
    writer.name("boneMass")
    nullableBodyAttributeAdapter.toJson(writer, value_.boneMass)
    writer.name("heartRate")
    nullableHeartRateItemAdapter.toJson(writer, value_.heartRate)
    writer.name("weight")
    nullableWeightItemAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
