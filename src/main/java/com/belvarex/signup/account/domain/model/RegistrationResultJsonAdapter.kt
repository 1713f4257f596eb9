/*
 * Reads and writes RegistrationResult as a JSON object through Moshi. fromJson matches each key
 * against a fixed name table and hands its value to a delegate adapter shared by every property of
 * that type. It also tracks in a bitmask whether status, the one defaulted parameter, was seen. It
 * then builds the result through the plain constructor or, when status is absent, through the
 * Kotlin defaults constructor, which it looks up by reflection and caches. toJson writes the same
 * ten keys with the same delegates.
 */
package com.belvarex.signup.account.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationResult>() {
    /**
     * Order matters: selectName returns the index of the matching entry, so entry N must line up
     * with branch N in fromJson; for example, id_token is 5 and lands in idToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "loginSuccess", "success", "optinSuccess", "optoutURL", "id_token", "registered", "uuid",
            "user", "username")

    /**
     * Boxed javaObjectType is requested so that null can be represented and so that the types
     * match the defaults constructor's signature; the trailing name is the property Moshi reports
     * in errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loginSuccess")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "optoutURL")

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
            emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<RegistrationResult>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RegistrationResult").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationResult {
        var status: Int? = null
        var loginSuccess: Boolean? = null
        var success: Boolean? = null
        var optinSuccess: Boolean? = null
        var optoutURL: String? = null
        var idToken: String? = null
        var registered: Boolean? = null
        var uuid: String? = null
        var user: UserInfo? = null
        var username: String? = null
        // Bit 0 stands for status and starts set (-1 is all ones), meaning "use the default";
        // reading the key clears it, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    loginSuccess = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                }
                3 -> {
                    optinSuccess = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    optoutURL = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    registered = nullableBooleanAdapter.fromJson(reader)
                }
                7 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    user = nullableUserInfoAdapter.fromJson(reader)
                }
                9 -> {
                    username = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"status":200} clears bit 0, so mask0 equals 0xfffffffe and the plain
        // constructor runs; {} leaves mask0 at -1 and falls through to the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are present, so the primary constructor can be
            // called directly.
            return RegistrationResult(
                status = status,
                loginSuccess = loginSuccess,
                success = success,
                optinSuccess = optinSuccess,
                optoutURL = optoutURL,
                idToken = idToken,
                registered = registered,
                uuid = uuid,
                user = user,
                username = username
            )
        }
        // Reflectively invoke the synthetic defaults constructor. This code is written to
        // mimic the behaviour emitted by kotlinc.
        val localConstructor: Constructor<RegistrationResult> = this.constructorRef ?:
                RegistrationResult::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java,
                UserInfo::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached only after a successful lookup; getDeclaredConstructor throws if this
            // parameter list stops matching the data class, for example after a field is added.
            this.constructorRef = it
        }
        // Arguments follow RegistrationResult's parameter order, then the mask and a null marker;
        // the set bit 0 makes Kotlin substitute status's default of null, and bits for parameters
        // without defaults have no effect.
        return localConstructor.newInstance(
            status,
            loginSuccess,
            success,
            optinSuccess,
            optoutURL,
            idToken,
            registered,
            uuid,
            user,
            username,
            mask0,
            null
        )
    }

    /**
     * For a null property the delegate emits a JSON null, which the writer drops together with its
     * name unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: RegistrationResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("loginSuccess")
        nullableBooleanAdapter.toJson(writer, value.loginSuccess)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("optinSuccess")
        nullableBooleanAdapter.toJson(writer, value.optinSuccess)
        writer.name("optoutURL")
        nullableStringAdapter.toJson(writer, value.optoutURL)
        // Must stay id_token to match entry 5 of options and the @Json name on idToken.
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("registered")
        nullableBooleanAdapter.toJson(writer, value.registered)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("user")
        nullableUserInfoAdapter.toJson(writer, value.user)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.endObject()
    }
}
