/*
 * Reads and writes Result as an object with the single key zpfMix. fromJson records in a bitmask
 * whether zpfMix was read. If it was, fromJson calls the primary constructor directly. If not, it
 * calls, through reflection, the constructor that accepts a mask, so the Kotlin default empty list
 * is applied. That constructor is cached in a volatile field after its first lookup.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZpfVariantResultsResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZpfVariantResultsResponse.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zpfMix")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "zpfMix")

  @Volatile
  private var constructorRef: Constructor<ZpfVariantResultsResponse.Result>? = null

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ZpfVariantResultsResponse.Result").append(')') }

  public override fun fromJson(reader: JsonReader): ZpfVariantResultsResponse.Result {
    var zpfMix: List<String>? = null
    // All bits start set, and a set bit asks the mask-taking constructor to use that parameter's
    // default; bit 0 stands for zpfMix.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            zpfMix = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("zpfMix", "zpfMix", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"zpfMix":["a"]} clears bit 0, so mask0 equals 0xfffffffe and the direct path
    // runs, while {} leaves mask0 at -1 and falls through to reflection.
    if (mask0 == 0xfffffffe.toInt()) {
      return ZpfVariantResultsResponse.Result(
          zpfMix = zpfMix!!
      )
    }
    // Concurrent callers may each look up the constructor, and each stores the same result.
    val localConstructor: Constructor<ZpfVariantResultsResponse.Result> =
        this.constructorRef ?:
        (ZpfVariantResultsResponse.Result::class.java.getDeclaredConstructor(List::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
    // zpfMix is null here, and the set bit 0 makes the constructor replace it with the default;
    // the final null fills the marker parameter.
    return localConstructor.newInstance(
        zpfMix,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ZpfVariantResultsResponse.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zpfMix")
    listOfStringAdapter.toJson(writer, value_.zpfMix)
    writer.endObject()
  }
}
