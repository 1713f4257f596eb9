/*
 * Converts a User to and from a JSON object with four required members: account, profile, settings
 * and state. Each member is handled by an adapter taken from the Moshi instance at construction.
 * fromJson reads the members in any order into local nullable slots and builds the User only after
 * the object closes, so an absent member fails with missingProperty and an explicit null fails
 * with unexpectedNull. toJson writes the four members in a fixed order and rejects a null User.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * The index of each name here is the branch number matched in fromJson, so reordering these
     * names means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account", "profile", "settings", "state")

    private val accountAdapter: JsonAdapter<Account> = moshi.adapter(Account::class.java,
        emptySet(), "account")

    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java,
        emptySet(), "profile")

    private val settingsAdapter: JsonAdapter<Settings> = moshi.adapter(Settings::class.java,
        emptySet(), "settings")

    private val stateAdapter: JsonAdapter<State> = moshi.adapter(State::class.java, emptySet(),
        "state")

    /**
     * Capacity 26 is the exact length of GeneratedJsonAdapter(User): 21 characters for the prefix,
     * 4 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var account: Account? = null
        var profile: Profile? = null
        var settings: Settings? = null
        var state: State? = null
        while (reader.hasNext()) {
            // selectName returns the matched option index, or -1 without consuming the name, which
            // is why the -1 branch calls skipName before skipValue; a repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
                    "account", reader)
                1 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                    "profile", reader)
                2 -> settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
                    "settings", reader)
                3 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                    "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return User(
                account = account ?: throw Util.missingProperty("account", "account", reader),
                profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
                settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
