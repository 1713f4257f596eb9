/*
 * Converts a UserRegistrationInfo to and from a JSON object with six keys, using Moshi. Reading
 * walks the object once and matches each key by index against options. It hands the string values
 * to stringAdapter and the opt-in value to optInAdapter, then checks that all six were seen before
 * building the object. Writing emits the same six keys in a fixed order. Both delegate adapters
 * are fetched from the Moshi instance once, at construction, and reused on every call.
 */
package com.belvarex.signup.account.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRegistrationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserRegistrationInfo>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so it must match the
     * when branches in fromJson; for example "email" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstname", "lastname", "email", "password", "timezone", "optin"
    )
    /**
     * A single String adapter serves all five string fields; "firstname" is only the property name
     * passed to Moshi when the adapter is looked up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstname")
    private val optInAdapter: JsonAdapter<OptIn> = moshi.adapter(OptIn::class.java, emptySet(), "optin")
    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("UserRegistrationInfo").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): UserRegistrationInfo {
        reader.beginObject()
        var firstname: String? = null
        var lastname: String? = null
        var email: String? = null
        var password: String? = null
        var timezone: String? = null
        var optin: OptIn? = null
        while (reader.hasNext()) {
            // A key that appears twice simply overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    firstname = stringAdapter.fromJson(reader)
                    if (firstname == null) {
                        // A key present with a JSON null fails right away with unexpectedNull,
                        // whereas an absent key is only caught after the object ends.
                        throw Util.unexpectedNull("firstname", "firstname", reader)
                    }
                }
                1 -> {
                    lastname = stringAdapter.fromJson(reader)
                    if (lastname == null) {
                        throw Util.unexpectedNull("lastname", "lastname", reader)
                    }
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                3 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
                4 -> {
                    timezone = stringAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                }
                5 -> {
                    optin = optInAdapter.fromJson(reader)
                    if (optin == null) {
                        throw Util.unexpectedNull("optin", "optin", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 for any key not in options; the name and its whole
                    // value are skipped, so extra input fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so when several are missing only the first is
        // reported, e.g. firstname when both firstname and email are absent.
        if (firstname == null) {
            throw Util.missingProperty("firstname", "firstname", reader)
        } else if (lastname == null) {
            throw Util.missingProperty("lastname", "lastname", reader)
        } else if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        } else if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        } else if (timezone == null) {
            throw Util.missingProperty("timezone", "timezone", reader)
        } else if (optin == null) {
            throw Util.missingProperty("optin", "optin", reader)
        } else {
            return UserRegistrationInfo(
                firstname = firstname,
                lastname = lastname,
                email = email,
                password = password,
                timezone = timezone,
                optin = optin
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserRegistrationInfo?) {
        if (value_ == null) {
            // This adapter never writes a JSON null; nullable values need the nullSafe wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("firstname")
            stringAdapter.toJson(writer, value_.firstname)
            writer.name("lastname")
            stringAdapter.toJson(writer, value_.lastname)
            writer.name("email")
            stringAdapter.toJson(writer, value_.email)
            writer.name("password")
            stringAdapter.toJson(writer, value_.password)
            writer.name("timezone")
            stringAdapter.toJson(writer, value_.timezone)
            writer.name("optin")
            optInAdapter.toJson(writer, value_.optin)
            writer.endObject()
        }
    }
}
