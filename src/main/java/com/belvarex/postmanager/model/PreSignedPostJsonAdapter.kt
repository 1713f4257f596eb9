/*
 * Converts PreSignedPost to and from a JSON object. Reading matches each key against a fixed
 * options list, decodes every value with one shared nullable string adapter, and records in a
 * bitmask which of the nine properties appeared. When all nine appeared, the data class is built
 * directly. Otherwise a constructor, found once by reflection and then cached, receives the mask
 * so that absent properties take their declared defaults.
 */
package com.belvarex.postmanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
internal class PreSignedPostJsonAdapter(moshi: Moshi) : JsonAdapter<PreSignedPost>() {
    /**
     * selectName returns positions in this list, so indices 0 to 8 must stay in step with the when
     * branches in fromJson; reordering either side swaps field values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("policy", "acl", "key",
            "x-amz-credential", "x-amz-algorithm", "x-amz-date", "x-amz-signature", "url",
            "Content-Type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "policy")

    /**
     * Filled on the first object that lacks some key, then reused; Volatile makes a value stored
     * by one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PreSignedPost>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PreSignedPost)"

    override fun fromJson(reader: JsonReader): PreSignedPost {
        reader.beginObject()
        // Bit i stays set until option i is read, so set bits mark absent properties; for example,
        // an object with only policy and url clears bits 0 and 7, leaving 0xFFFFFF7E.
        var mask0 = -1
        var policy: String? = null
        var acl: String? = null
        var key: String? = null
        var amzCredential: String? = null
        var amzAlgorithm: String? = null
        var amzDate: String? = null
        var amzSignature: String? = null
        var url: String? = null
        var contentType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    policy = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present; a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    acl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    amzCredential = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    amzAlgorithm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    amzDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    amzSignature = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is the mask with exactly the low nine bits cleared, which happens only when
        // every option was read at least once.
        return if (mask0 == 0xfffffe00.toInt()) {
            PreSignedPost(
                    policy = policy,
                    acl = acl,
                    key = key,
                    amzCredential = amzCredential,
                    amzAlgorithm = amzAlgorithm,
                    amzDate = amzDate,
                    amzSignature = amzSignature,
                    url = url,
                    contentType = contentType
            )
        } else {
            // The signature looked up is nine Strings, an Int mask and the marker type, matching
            // the constructor Kotlin provides for calls with default arguments; set bits in the
            // mask pick which parameters take their defaults.
            val localConstructor = this.constructorRef ?:
                    PreSignedPost::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which carries no data.
            localConstructor.newInstance(
                    policy,
                    acl,
                    key,
                    amzCredential,
                    amzAlgorithm,
                    amzDate,
                    amzSignature,
                    url,
                    contentType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreSignedPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Keys are written in options order, and each property goes to the string adapter even
        // when it is null.
        writer.beginObject()
        writer.name("policy")
        nullableStringAdapter.toJson(writer, value_.policy)
        writer.name("acl")
        nullableStringAdapter.toJson(writer, value_.acl)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("x-amz-credential")
        nullableStringAdapter.toJson(writer, value_.amzCredential)
        writer.name("x-amz-algorithm")
        nullableStringAdapter.toJson(writer, value_.amzAlgorithm)
        writer.name("x-amz-date")
        nullableStringAdapter.toJson(writer, value_.amzDate)
        writer.name("x-amz-signature")
        nullableStringAdapter.toJson(writer, value_.amzSignature)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("Content-Type")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
