/*
 * Reads and writes Rule as a JSON object with one "rules" key, handing the nested value to Moshi's
 * Rule.Data adapter. While reading, a bit mask records whether "rules" appeared, which chooses
 * between calling Rule directly and calling its defaults constructor.
 */
package com.belvarex.foundation.auth.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class RuleJsonAdapter(moshi: Moshi) : JsonAdapter<Rule>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rules")

    private val nullableDataAdapter: JsonAdapter<Rule.Data>

    @Volatile
    private var constructorRef: Constructor<Rule>? = null
    override fun toString(): String {
        return StringBuilder(26)
            .append("GeneratedJsonAdapter(").append("Rule").append(')')
            .toString()
    }

    init {
        nullableDataAdapter = moshi.adapter<Rule.Data>(
            Rule.Data::class.java, emptySet(),
            "rules"
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Rule {
        var rules: Rule.Data? = null
        // All bits set means no parameter has been read yet; bit 0 stands for rules.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rules = nullableDataAdapter.fromJson(reader)
                    // Clearing bit 0 marks rules as read, so -1 becomes 0xfffffffe.
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are skipped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only true when "rules" was present; if it was absent, mask stays -1 and the default
        // below applies.
        if (mask == 0xfffffffe.toInt()) {
            return Rule(rules)
        }
        // Two threads may both look this up; either result is equally usable.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = Rule::class.java.getDeclaredConstructor(
                Rule.Data::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The mask tells the defaults constructor which arguments to replace with their declared
        // defaults.
        return localConstructor!!.newInstance(
            rules,
            mask, null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Rule?) {
        if (value_ == null) {
            // Null is refused here, so nullable values must go through nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("rules")
        nullableDataAdapter.toJson(writer, value_.rules)
        writer.endObject()
    }
}
