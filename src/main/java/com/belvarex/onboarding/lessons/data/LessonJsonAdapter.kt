/*
 * Reads and writes Lesson as a JSON object with id, gruid, name, parts, analytics and action,
 * passing each value to an adapter taken from the Moshi instance. fromJson collects the fields
 * into locals and uses mask0 to record whether the action key appeared. If it did, fromJson calls
 * the Lesson constructor directly. If not, it calls the constructor that takes a default mask, so
 * Lesson's own default for action is used. That constructor is looked up by reflection once and
 * cached in a volatile field shared by all callers. id, gruid, name and parts are required and
 * must be non-null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

class LessonJsonAdapter(moshi: Moshi) : JsonAdapter<Lesson>() {
    /**
     * The indexes 0 to 5 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "name", "parts", "analytics", "action")

    /**
     * This is filled on first use of the reflective path. Threads that race on first use may each
     * do the lookup and store it, but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Lesson>? = null

    /**
     * This one String adapter serves both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val gruidAdapter: JsonAdapter<Gruid> = moshi.adapter(Gruid::class.java, emptySet(), "gruid")

    private val listOfLessonTemplateAdapter: JsonAdapter<List<LessonTemplate>> = moshi.adapter(Types.newParameterizedType(List::class.java, LessonTemplate::class.java), emptySet(), "parts")

    private val nullableLessonAnalyticsAdapter: JsonAdapter<LessonAnalytics?> = moshi.adapter(LessonAnalytics::class.java, emptySet(), "analytics")

    private val nullableLessonActionAdapter: JsonAdapter<LessonAction?> = moshi.adapter(LessonAction::class.java, emptySet(), "action")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Lesson").append(')')
    }

    override fun fromJson(reader: JsonReader): Lesson {
        reader.beginObject()
        var id: String? = null
        var gruid: Gruid? = null
        var name: String? = null
        var parts: List<LessonTemplate>? = null
        var analytics: LessonAnalytics? = null
        var action: LessonAction? = null
        // -1 has every bit set, which means every defaultable parameter takes its default. Bit 5
        // (value 32) belongs to action, the sixth constructor parameter.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> gruid = this.gruidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid", "gruid", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> parts = this.listOfLessonTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parts", "parts", reader)
                // An absent key and an explicit null both leave analytics null, and no mask bit is
                // changed for it.
                4 -> analytics = this.nullableLessonAnalyticsAdapter.fromJson(reader)
                5 -> {
                    // An explicit JSON null still counts as present, so action becomes null rather
                    // than its default.
                    action = this.nullableLessonActionAdapter.fromJson(reader)
                    // Clear the default bit of the action parameter
                    mask0 = 0xFFFFFFDF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON containing "action" sets mask0 to 0xFFFFFFDF and takes this direct
        // path. JSON without it leaves mask0 at -1 and goes to the reflective branch.
        if (mask0 == 0xFFFFFFDF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Lesson(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    parts = parts ?: throw Util.missingProperty("parts", "parts", reader),
                    analytics = analytics,
                    action = action
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Lesson> = this.constructorRef
                    ?: Lesson::class.java.getDeclaredConstructor(String::class.java, Gruid::class.java, String::class.java, List::class.java, LessonAnalytics::class.java, LessonAction::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are evaluated before the call, so a missing required field throws
            // before any reflective construction. The mask and the null marker fill the two extra
            // parameters that the looked-up constructor declares.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    parts ?: throw Util.missingProperty("parts", "parts", reader),
                    analytics,
                    action,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Lesson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("gruid")
        this.gruidAdapter.toJson(writer, value_.gruid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("parts")
        this.listOfLessonTemplateAdapter.toJson(writer, value_.parts)
        // analytics and action keys are always written, even when null. Whether null values appear
        // in the output depends on the writer's serializeNulls setting.
        writer.name("analytics")
        this.nullableLessonAnalyticsAdapter.toJson(writer, value_.analytics)
        writer.name("action")
        this.nullableLessonActionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
