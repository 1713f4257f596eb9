/*
 * Converts Answer to and from a JSON object with keys text, value and nextQuestionId. fromJson
 * reads keys in any order into locals, skips unknown keys, and requires text and value to be
 * present and non-null. It records in mask0 whether nextQuestionId appeared. If it did, the plain
 * constructor is used; otherwise a reflectively found defaults constructor, cached in
 * constructorRef, applies the declared default. toJson writes all three keys in a fixed order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnswerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Answer>() {
    /**
     * Volatile so a constructor looked up on one thread is seen by others; simultaneous first
     * calls may each look it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Answer>? = null

    /**
     * The position of each name here is the index selectName returns and the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "value",
            "nextQuestionId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    /**
     * Kept apart from stringAdapter because it accepts a JSON null for nextQuestionId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nextQuestionId",
        )

    public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Answer").append(')') }

    public override fun fromJson(reader: JsonReader): Answer {
        var text: String? = null
        var value: String? = null
        var nextQuestionId: String? = null
        // All bits set means every defaultable parameter is still unset; only bit 2
        // (nextQuestionId) is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for text or value fails at once, while an absent key is only
                // caught after the loop.
                0 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text",
                                "text",
                                reader,
                            )

                1 ->
                    value =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "value__",
                                "value",
                                reader,
                            )

                2 -> {
                    nextQuestionId = nullableStringAdapter.fromJson(reader)
                    // Clear the default bit of nextQuestionId
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -1 and ~4 = -5, so this branch means nextQuestionId was
        // present, even if null.
        if (mask0 == -5) {
            return Answer(
                text =
                    text ?: throw Util.missingProperty(
                        "text",
                        "text",
                        reader,
                    ),
                value =
                    value ?: throw Util.missingProperty(
                        "value__",
                        "value",
                        reader,
                    ),
                nextQuestionId = nextQuestionId,
            )
        }
        // Fall back to the synthetic defaults constructor when nextQuestionId was absent
        val localConstructor: Constructor<Answer> =
            this.constructorRef ?: Answer::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing mask0 (-1, with bit 2 = 4 set) makes the constructor use the default for
        // nextQuestionId; the final null fills the marker parameter.
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty(
                "text",
                "text",
                reader,
            ),
            value ?: throw Util.missingProperty(
                "value__",
                "value",
                reader,
            ),
            nextQuestionId,
            mask0,
            null,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value: Answer?,
    ) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        // Always named, even when null; whether a null then reaches the output depends on the
        // writer's serializeNulls setting.
        writer.name("nextQuestionId")
        nullableStringAdapter.toJson(writer, value.nextQuestionId)
        writer.endObject()
    }
}
