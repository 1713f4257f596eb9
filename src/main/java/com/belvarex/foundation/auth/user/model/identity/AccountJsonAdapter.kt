/*
 * Converts Account to and from a JSON object with the required keys identity, enrollment and
 * additional. Each key goes through a delegate adapter resolved in init from the given Moshi, so
 * nested parsing follows whatever adapters that Moshi holds for Identity, Enrollment and
 * AdditionalSettings. fromJson rejects both explicit nulls and absent keys. Because Account has no
 * defaults, it always uses the plain constructor.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress(
        "ClassName",
        "unused",
        "MemberVisibilityCanBePrivate"
)
class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    private val options: JsonReader.Options
    private val identityAdapter: JsonAdapter<Identity>
    private val enrollmentAdapter: JsonAdapter<Enrollment>
    private val additionalSettingsAdapter: JsonAdapter<AdditionalSettings>
    init {
        this.options = JsonReader.Options.of("identity", "enrollment", "additional")
        this.identityAdapter = moshi.adapter(Identity::class.java, emptySet<Annotation>(), "identity")
        this.enrollmentAdapter = moshi.adapter(Enrollment::class.java, emptySet<Annotation>(),
                "enrollment")
        this.additionalSettingsAdapter = moshi.adapter(AdditionalSettings::class.java,
                emptySet<Annotation>(), "additional")
    }

    override fun toString(): String {
        // 29 equals the length of GeneratedJsonAdapter(Account): 21 + 7 + 1.
        val result = StringBuilder(29)
        result.append("GeneratedJsonAdapter(").append("Account").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): Account {
        reader.beginObject()
        var identity: Identity? = null
        var enrollment: Enrollment? = null
        var additional: AdditionalSettings? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws unexpectedNull here, before the missing-key checks below
                // run.
                0 -> identity = this.identityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identity", "identity", reader)
                1 -> enrollment = this.enrollmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enrollment", "enrollment", reader)
                2 -> additional = this.additionalSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additional", "additional", reader)
            }
        }

        reader.endObject()
        // The checks run in this order, so an object with none of the keys reports identity as
        // missing. Reaching the else branch means all three values are non-null, and the casts
        // depend on that.
        if (identity == null) {
            throw Util.missingProperty("identity", "identity", reader)
        } else if (enrollment == null) {
            throw Util.missingProperty("enrollment", "enrollment", reader)
        } else if (additional == null) {
            throw Util.missingProperty("additional", "additional", reader)
        } else {
            return Account(identity as Identity, enrollment as Enrollment, additional as AdditionalSettings)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Account?) {
        // A null input throws instead of writing a JSON null; callers that need nulls wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("identity")
            this.identityAdapter.toJson(writer, value_.identity)
            writer.name("enrollment")
            this.enrollmentAdapter.toJson(writer, value_.enrollment)
            writer.name("additional")
            this.additionalSettingsAdapter.toJson(writer, value_.additional)
            writer.endObject()
        }
    }
}
