/*
 * Converts PostRecurlyMemberSubscriptionSummary to and from JSON with Moshi, handing the nested
 * "ww" object to the WWInfo adapter. Reading records in a bitmask whether "ww" was found, and
 * unknown keys are skipped. If "ww" was found, the primary constructor is called directly.
 * Otherwise a defaults constructor is looked up by reflection, cached, and given the mask so the
 * default WWInfo is used.
 */
package com.belvarex.accountmanagement.summary.recurly.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRecurlyMemberSubscriptionSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostRecurlyMemberSubscriptionSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ww")

    private val wWInfoAdapter: JsonAdapter<WWInfo> =
        moshi.adapter<WWInfo>(
            WWInfo::class.java, emptySet(), "wwInfo")

    @Volatile
    private var constructorRef: Constructor<PostRecurlyMemberSubscriptionSummary>? = null

    override fun fromJson(reader: JsonReader): PostRecurlyMemberSubscriptionSummary {
        var wwInfo: WWInfo? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "ww" throws instead of falling back to the
                    // default, because the property is non-null.
                    wwInfo = wWInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wwInfo", "ww", reader)
                    // Clearing bit 0 records that wwInfo was supplied; a bit left set tells the
                    // defaults constructor to use the declared default.
                    mask0 = mask0 and (0x1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"ww":{}} mask0 becomes -2 and this branch runs; for {} it stays -1 and the
        // reflective path supplies WWInfo().
        if (mask0 == (0x1).inv()) {
            return PostRecurlyMemberSubscriptionSummary(
                wwInfo!!)
        } else {
            val localConstructor = this.constructorRef ?:
            PostRecurlyMemberSubscriptionSummary::class.java.getDeclaredConstructor(
                WWInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                wwInfo, mask0, /*DefaultConstructorMarker=*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostRecurlyMemberSubscriptionSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ww")
        wWInfoAdapter.toJson(writer, value_.wwInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PostRecurlyMemberSubscriptionSummary")
        append(')')
    }
}
