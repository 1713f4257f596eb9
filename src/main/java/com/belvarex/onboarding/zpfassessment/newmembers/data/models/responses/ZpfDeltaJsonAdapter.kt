/*
 * Reads and writes ZpfDelta as a JSON object whose three keys each hold a list of ZpfPlateInfo.
 * One list adapter serves all three fields, since they share the element type. Reading fills any
 * missing key with an empty list, rejects an explicit null and ignores unknown keys. Writing emits
 * all three keys.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZpfDeltaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfDelta>() {
  /**
   * Positions 0, 1 and 2 must match the when branches below; currentZPF at 2 feeds retainedZpf.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("newZPF", "oldZPF", "currentZPF")

  private val listOfZpfPlateInfoAdapter: JsonAdapter<List<ZpfPlateInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ZpfPlateInfo::class.java),
      emptySet(), "newZpf")

  override fun toString(): String = "GeneratedJsonAdapter(ZpfDelta)"

  override fun fromJson(reader: JsonReader): ZpfDelta {
    reader.beginObject()
    var newZpf: List<ZpfPlateInfo>? = null
    var oldZpf: List<ZpfPlateInfo>? = null
    var retainedZpf: List<ZpfPlateInfo>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> newZpf = listOfZpfPlateInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("newZpf", "newZPF", reader)
        1 -> oldZpf = listOfZpfPlateInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("oldZpf", "oldZPF", reader)
        // Error messages name both the property and its JSON key, so a null currentZPF is reported
        // as retainedZpf.
        2 -> retainedZpf = listOfZpfPlateInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("retainedZpf", "currentZPF", reader)
        else -> {
          // Skipping the name before the value keeps the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZpfDelta(
        newZpf = newZpf ?: emptyList(),
        oldZpf = oldZpf ?: emptyList(),
        retainedZpf = retainedZpf ?: emptyList()
    )
  }

  /**
   * Writing null needs a nullSafe wrapper around this adapter, otherwise it throws.
   */
  override fun toJson(writer: JsonWriter, value_: ZpfDelta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newZPF")
    listOfZpfPlateInfoAdapter.toJson(writer, value_.newZpf)
    writer.name("oldZPF")
    listOfZpfPlateInfoAdapter.toJson(writer, value_.oldZpf)
    writer.name("currentZPF")
    listOfZpfPlateInfoAdapter.toJson(writer, value_.retainedZpf)
    writer.endObject()
  }
}
