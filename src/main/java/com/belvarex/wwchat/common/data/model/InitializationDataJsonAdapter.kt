/*
 * Converts InitializationData to and from JSON with Moshi, following the same pattern as the
 * GroupItem adapter. It dispatches one pass over the keys by index and uses per-type delegate
 * adapters created once at construction. Required fields are checked after the object ends. The
 * nested firstLocalChapter object goes to the adapter Moshi supplies for GroupItem, so that type's
 * own required-field rules apply inside it. toJson writes all seven keys in declaration order.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitializationDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<InitializationData>() {
    /**
     * Positions 0 to 6 are the when branches in fromJson; adding a field means appending its name
     * here and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "userUuid", "sessionToken", "profileUrl", "firstLocalChapter", "hasGroupChats", "showOnboardingLocalChaptersPopup")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userUuid")
    private val nullableGroupItemAdapter: JsonAdapter<GroupItem?> = moshi.adapter(GroupItem::class.java, emptySet(), "firstLocalChapter")
    /**
     * Boolean::class.java is the primitive boolean class here; the next adapter asks for the boxed
     * type through javaObjectType, so a JSON null reads as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasGroupChats")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showOnboardingLocalChaptersPopup")

    /**
     * Capacity 40 matches GeneratedJsonAdapter(InitializationData), which is 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = StringBuilder(40).run { append("GeneratedJsonAdapter(").append("InitializationData").append(')').toString() }

    override fun fromJson(reader: JsonReader): InitializationData {
        reader.beginObject()
        var username: String? = null
        var userUuid: String? = null
        var sessionToken: String? = null
        var profileUrl: String? = null
        var firstLocalChapter: GroupItem? = null
        // Held boxed so that null means the key never appeared, which the constructor call below
        // turns into a missingProperty error; false is a real value.
        var hasGroupChats: Boolean? = null
        var showOnboardingLocalChaptersPopup: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> userUuid = nullableStringAdapter.fromJson(reader)
                2 -> sessionToken = nullableStringAdapter.fromJson(reader)
                3 -> profileUrl = nullableStringAdapter.fromJson(reader)
                // A nested object that lacks channelUrl or uuid throws inside the GroupItem
                // adapter and aborts this whole parse.
                4 -> firstLocalChapter = nullableGroupItemAdapter.fromJson(reader)
                5 -> hasGroupChats = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasGroupChats", "hasGroupChats", reader)
                6 -> showOnboardingLocalChaptersPopup = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // username and hasGroupChats are the only required keys; every other field falls back to
        // null when absent.
        return InitializationData(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                userUuid = userUuid,
                sessionToken = sessionToken,
                profileUrl = profileUrl,
                firstLocalChapter = firstLocalChapter,
                hasGroupChats = hasGroupChats ?: throw Util.missingProperty("hasGroupChats", "hasGroupChats", reader),
                showOnboardingLocalChaptersPopup = showOnboardingLocalChaptersPopup
        )
    }

    override fun toJson(writer: JsonWriter, value_: InitializationData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("userUuid")
        nullableStringAdapter.toJson(writer, value_.userUuid)
        writer.name("sessionToken")
        nullableStringAdapter.toJson(writer, value_.sessionToken)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("firstLocalChapter")
        nullableGroupItemAdapter.toJson(writer, value_.firstLocalChapter)
        writer.name("hasGroupChats")
        // hasGroupChats is non-null in the model, so the primitive adapter always writes true or
        // false here.
        booleanAdapter.toJson(writer, value_.hasGroupChats)
        writer.name("showOnboardingLocalChaptersPopup")
        nullableBooleanAdapter.toJson(writer, value_.showOnboardingLocalChaptersPopup)
        writer.endObject()
    }
}
