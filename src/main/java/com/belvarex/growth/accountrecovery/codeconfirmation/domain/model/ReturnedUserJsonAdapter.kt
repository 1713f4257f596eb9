/*
 * Converts a ReturnedUser to and from a JSON object with Moshi. fromJson walks the object key by
 * key. It matches each name against the options table by position and hands the value to one of
 * five field adapters. It builds the user only after the object is closed, so required fields are
 * checked once every key has been read. toJson writes all thirteen keys in a fixed order through
 * the same adapters. The order of names in options must stay in step with the numbered branches in
 * fromJson.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ReturnedUserJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnedUser>() {
    override fun toString() = "GeneratedJsonAdapter(${"ReturnedUser"})"

    /**
     * Order matters here because selectName returns the position in this list. For example, 0 is
     * uuid and 5 is "st", the key that fills subscriptionType. Adding or reordering a name means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "firstName",
            "lastName", "email", "wwEmail", "st", "roles", "username", "market", "classicCountry",
            "entitlements", "registrationDate", "enrollmentDate")

    /**
     * Shared by all five required string fields. It can still return null for a JSON null, which
     * is why each read of a required field checks for null. The last argument only names the field
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "wwEmail")

    /**
     * Reads the "st" key. The "subscriptionType" given here is only a label for errors, not the
     * JSON key.
     */
    private val nullableSubscriptionTypeAdapter: JsonAdapter<SubscriptionType?> =
            moshi.adapter(SubscriptionType::class.java, emptySet(), "subscriptionType")

    private val nullableRolesAdapter: JsonAdapter<Roles?> = moshi.adapter(Roles::class.java,
            emptySet(), "roles")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "entitlements")

    override fun fromJson(reader: JsonReader): ReturnedUser {
        // Every field starts as null, so a required field that is still null after the loop means
        // its key never appeared.
        var uuid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var wwEmail: String? = null
        var subscriptionType: SubscriptionType? = null
        var roles: Roles? = null
        var username: String? = null
        var market: String? = null
        var classicCountry: String? = null
        var entitlements: List<String>? = null
        var registrationDate: String? = null
        var enrollmentDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // A required key that is present with the value null fails here with
                // unexpectedNull, before the rest of the object is read.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "lastName", reader)
                3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                // Optional fields treat an explicit null and a missing key the same way: either
                // one leaves the value null.
                4 -> wwEmail = nullableStringAdapter.fromJson(reader)
                5 -> subscriptionType = nullableSubscriptionTypeAdapter.fromJson(reader)
                6 -> roles = nullableRolesAdapter.fromJson(reader)
                7 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                        "username", reader)
                8 -> market = nullableStringAdapter.fromJson(reader)
                9 -> classicCountry = nullableStringAdapter.fromJson(reader)
                10 -> entitlements = nullableListOfStringAdapter.fromJson(reader)
                11 -> registrationDate = nullableStringAdapter.fromJson(reader)
                12 -> enrollmentDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value. For {"uuid":"a","extra":{"b":1}},
                    // the extra object is passed over and parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that is absent fails here with missingProperty. For example, an object
        // without "username" is read to the end and only then rejected.
        return ReturnedUser(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                wwEmail = wwEmail,
                subscriptionType = subscriptionType,
                roles = roles,
                username = username ?: throw Util.missingProperty("username", "username", reader),
                market = market,
                classicCountry = classicCountry,
                entitlements = entitlements,
                registrationDate = registrationDate,
                enrollmentDate = enrollmentDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReturnedUser?) {
        if (value_ == null) {
            // Null input is refused, so callers that may pass null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("wwEmail")
        // Nullable fields still emit their name. Whether a null value survives in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.wwEmail)
        // Written under "st" to match the key fromJson reads, so a written user reads back with
        // the same subscriptionType.
        writer.name("st")
        nullableSubscriptionTypeAdapter.toJson(writer, value_.subscriptionType)
        writer.name("roles")
        nullableRolesAdapter.toJson(writer, value_.roles)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("market")
        nullableStringAdapter.toJson(writer, value_.market)
        writer.name("classicCountry")
        nullableStringAdapter.toJson(writer, value_.classicCountry)
        writer.name("entitlements")
        nullableListOfStringAdapter.toJson(writer, value_.entitlements)
        writer.name("registrationDate")
        nullableStringAdapter.toJson(writer, value_.registrationDate)
        writer.name("enrollmentDate")
        nullableStringAdapter.toJson(writer, value_.enrollmentDate)
        writer.endObject()
    }
}
