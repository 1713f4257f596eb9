/*
 * Reads and writes Rule.Data.Validation, an object whose five keys firstName, lastName, email,
 * password and postalCode each hold a ValidationRule. One Moshi adapter handles all five values,
 * and the options indices 0 to 4 match the branches in fromJson. Each key must appear with a
 * non-null value: an explicit null throws while that value is read, and a missing key throws once
 * the object is closed. Unknown keys are skipped, and toJson writes the five keys in a fixed
 * order.
 */
package com.belvarex.foundation.auth.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Rule_Data_ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<Rule.Data.Validation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email", "password", "postalCode")

    /**
     * The same instance serves all five properties because they share one type, even though it is
     * requested under the name firstName.
     */
    private val validationRuleAdapter: JsonAdapter<Rule.Data.ValidationRule> = moshi.adapter(Rule.Data.ValidationRule::class.java, emptySet(), "firstName")

    override fun toString(): String {
        // 42 is the exact result length: 21 for the prefix, 20 for "Rule.Data.Validation" and 1
        // for the closing parenthesis.
        val result = 42.let {
            val result= StringBuilder(it)
            result.append("GeneratedJsonAdapter(")
            result.append("Rule.Data.Validation")
            result.append(')')
            result
        }.toString()
        return result
    }

    override fun fromJson(reader: JsonReader): Rule.Data.Validation {
        var firstNameNullable: Rule.Data.ValidationRule? = null
        var lastNameNullable: Rule.Data.ValidationRule? = null
        var emailNullable: Rule.Data.ValidationRule? = null
        var passwordNullable: Rule.Data.ValidationRule? = null
        var postalCodeNullable: Rule.Data.ValidationRule? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index is the position of the name in options, so "email" gives 2. A key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    firstNameNullable = validationRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                1 ->
                    lastNameNullable = validationRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                2 ->
                    emailNullable = validationRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                3 ->
                    passwordNullable = validationRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                4 ->
                    postalCodeNullable = validationRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in declaration order, so an object missing both lastName and
        // email reports lastName.
        val result = Rule.Data.Validation(
                firstName = firstNameNullable ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastNameNullable ?: throw Util.missingProperty("lastName", "lastName", reader),
                email = emailNullable ?: throw Util.missingProperty("email", "email", reader),
                password = passwordNullable ?: throw Util.missingProperty("password", "password", reader),
                postalCode = postalCodeNullable ?: throw Util.missingProperty("postalCode", "postalCode", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Rule.Data.Validation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property goes through the shared adapter, so each ValidationRule is written as its
        // own nested object.
        writer.beginObject()
        writer.name("firstName")
        validationRuleAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        validationRuleAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        validationRuleAdapter.toJson(writer, value_.email)
        writer.name("password")
        validationRuleAdapter.toJson(writer, value_.password)
        writer.name("postalCode")
        validationRuleAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }
}
