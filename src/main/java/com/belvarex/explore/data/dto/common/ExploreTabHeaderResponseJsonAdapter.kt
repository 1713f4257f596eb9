/*
 * Converts ExploreTabHeaderResponse to and from JSON with Moshi. fromJson matches each key against
 * options, hands the value to a child adapter built once in the constructor, and records which
 * keys appeared in a bitmask. When all seven keys appeared it calls the plain constructor;
 * otherwise it calls the defaults-applying constructor through reflection, caching that lookup in
 * constructorRef. toJson writes the seven keys in declaration order through the same child
 * adapters.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreTabHeaderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExploreTabHeaderResponse>() {
    /**
     * selectName returns the index of the matched name here, so the when branches in fromJson
     * depend on this exact order; reordering would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "activeScreenSlug",
            "tabs",
            "header",
            "projectName",
            "projectSlug",
            "url",
            "colorScheme",
        )

    /**
     * Serves all five String properties in both directions, so it is built only once.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "activeScreenSlug",
        )

    /**
     * List<TabItem> is built as a parameterized type so that Moshi finds the element adapter for
     * TabItem rather than treating it as a raw list.
     */
    private val nullableListOfTabItemAdapter: JsonAdapter<List<TabItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TabItem::class.java,
            ),
            emptySet(),
            "tabs",
        )

    private val nullableHeaderAdapter: JsonAdapter<Header?> =
        moshi.adapter(
            Header::class.java,
            emptySet(),
            "header",
        )

    /**
     * Filled on the first read that lacks some key. It is volatile so other threads see the cached
     * value, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExploreTabHeaderResponse>? = null

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
                .append("ExploreTabHeaderResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ExploreTabHeaderResponse {
        var activeScreenSlug: String? = null
        var tabs: List<TabItem>? = null
        var header: Header? = null
        var projectName: String? = null
        var projectSlug: String? = null
        var url: String? = null
        var colorScheme: String? = null
        // Every bit starts set, and each key read clears its own bit, from bit 0 for
        // activeScreenSlug to bit 6 for colorScheme. A key sent with an explicit null still clears
        // its bit, and a repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, so extra
                    // fields are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activeScreenSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    tabs = nullableListOfTabItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    header = nullableHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    projectName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    projectSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    colorScheme = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, which means all seven keys were seen,
        // so no defaults are needed.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            ExploreTabHeaderResponse(
                activeScreenSlug = activeScreenSlug,
                tabs = tabs,
                header = header,
                projectName = projectName,
                projectSlug = projectSlug,
                url = url,
                colorScheme = colorScheme,
            )
        } else {
            // This parameter list must match the primary constructor followed by an Int mask and
            // the marker type, or getDeclaredConstructor throws.
            val localConstructor: Constructor<ExploreTabHeaderResponse> =
                this.constructorRef ?:
                    ExploreTabHeaderResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Header::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Example: a body with only tabs and url leaves mask0 at 0xFFFFFFDD. Bits 0, 2, 3, 4
            // and 6 stay set, so those five properties get their null defaults. The marker
            // argument is null.
            localConstructor.newInstance(
                activeScreenSlug,
                tabs,
                header,
                projectName,
                projectSlug,
                url,
                colorScheme,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ExploreTabHeaderResponse?,
    ) {
        // Rejects a null top-level value. Null properties are still passed to the child adapters,
        // and the writer's serializeNulls setting decides whether they appear in the output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeScreenSlug")
        nullableStringAdapter.toJson(writer, value.activeScreenSlug)
        writer.name("tabs")
        nullableListOfTabItemAdapter.toJson(writer, value.tabs)
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, value.header)
        writer.name("projectName")
        nullableStringAdapter.toJson(writer, value.projectName)
        writer.name("projectSlug")
        nullableStringAdapter.toJson(writer, value.projectSlug)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("colorScheme")
        nullableStringAdapter.toJson(writer, value.colorScheme)
        writer.endObject()
    }
}
