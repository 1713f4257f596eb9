/*
 * Converts PointsBudgetStatusResponse to and from a JSON object with Moshi. fromJson walks the
 * object once, matching each name against the options table and decoding it with the matching
 * child adapter. Each field it sees clears that field's bit in a local mask. When every field was
 * seen, it calls the primary constructor directly. Otherwise it calls the reflective defaults
 * constructor, cached in constructorRef, and passes the mask so absent fields take their defaults.
 * toJson writes all five fields in a fixed order and stores pointsRange under the JSON name
 * pointsBudget.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointsBudgetStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointsBudgetStatusResponse>() {
    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the when branches in fromJson and with the mask bits 0x1 to 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentWeek", "lastWeek", "pointsBudget",
        "appMessages", "error")

    /**
     * Shared by currentWeek and lastWeek, since both are nullable string lists.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "currentWeek")

    private val pointsBudgetResponseAdapter: JsonAdapter<PointsBudgetResponse> =
        moshi.adapter(PointsBudgetResponse::class.java, emptySet(), "pointsRange")

    private val nullableAppMessageResponseAdapter: JsonAdapter<AppMessageResponse?> =
        moshi.adapter(AppMessageResponse::class.java, emptySet(), "appMessages")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "error")

    /**
     * Cached defaults constructor, used when some fields are missing from the JSON.
     */
    @Volatile
    private var constructorRef: Constructor<PointsBudgetStatusResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PointsBudgetStatusResponse)"

    override fun fromJson(reader: JsonReader): PointsBudgetStatusResponse {
        var currentWeek: List<String>? = null
        var lastWeek: List<String>? = null
        var pointsRange: PointsBudgetResponse? = null
        var appMessages: AppMessageResponse? = null
        var error: Boolean? = false
        // Each bit stays set while its field is absent, so the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1 and is skipped along with its value. A repeated name
            // is decoded again and overwrites the earlier value; its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    currentWeek = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lastWeek = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // JSON null is rejected here because pointsRange is non-nullable. An absent
                    // key instead leaves bit 0x4 set so the default is used.
                    pointsRange = pointsBudgetResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pointsRange", "pointsBudget", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    appMessages = nullableAppMessageResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                        "error", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every field was present. For example, input
        // with only currentWeek and error gives -1 & ~0x1 & ~0x10 = -18, which takes the defaults
        // path with the bits for lastWeek, pointsRange and appMessages still set.
        if (mask0 == -32) {
            return PointsBudgetStatusResponse(
                    currentWeek = currentWeek,
                    lastWeek = lastWeek,
                    pointsRange = pointsRange as PointsBudgetResponse,
                    appMessages = appMessages,
                    error = error!!
            )
        } else {
            // The reflective lookup runs only while constructorRef is null. The Int mask and the
            // trailing marker match Kotlin's synthetic constructor for default arguments.
            val localConstructor = constructorRef ?:
            PointsBudgetStatusResponse::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, PointsBudgetResponse::class.java, AppMessageResponse::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    currentWeek,
                    lastWeek,
                    pointsRange,
                    appMessages,
                    error,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointsBudgetStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentWeek")
        nullableListOfStringAdapter.toJson(writer, value_.currentWeek)
        writer.name("lastWeek")
        nullableListOfStringAdapter.toJson(writer, value_.lastWeek)
        // Written under pointsBudget, the same name fromJson reads into pointsRange, so the output
        // reads back into the same field.
        writer.name("pointsBudget")
        this@PointsBudgetStatusResponseJsonAdapter.pointsBudgetResponseAdapter.toJson(writer,
            value_.pointsRange)
        writer.name("appMessages")
        this@PointsBudgetStatusResponseJsonAdapter.nullableAppMessageResponseAdapter.toJson(writer,
            value_.appMessages)
        writer.name("error")
        this@PointsBudgetStatusResponseJsonAdapter.booleanAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
