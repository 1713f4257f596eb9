/*
 * Converts GroupItem to and from a JSON object with Moshi. fromJson makes one pass over the
 * object's keys in any order. It matches each key against options by index and hands each value to
 * a delegate adapter built once from the Moshi instance; unknown keys are skipped. Required fields
 * are checked in two places: a present-but-null value fails while reading, and an absent key fails
 * after the object closes. toJson writes all five keys in a fixed order.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GroupItem>() {
    /**
     * The position of each name here is its branch number in fromJson's when, so reordering these
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelUrl", "type", "status", "groupAlias", "uuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelUrl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableChatGroupStatusAdapter: JsonAdapter<ChatGroupStatus?> = moshi.adapter(ChatGroupStatus::class.java, emptySet(), "status")

    /**
     * Capacity 31 is the exact length of GeneratedJsonAdapter(GroupItem), which is 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = StringBuilder(31).run { append("GeneratedJsonAdapter(").append("GroupItem").append(')').toString() }

    override fun fromJson(reader: JsonReader): GroupItem {
        reader.beginObject()
        var channelUrl: String? = null
        var type: String? = null
        var status: ChatGroupStatus? = null
        var groupAlias: String? = null
        var uuid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A channelUrl key with a JSON null value fails here with that key's name; a
                // repeated key simply overwrites the earlier value.
                0 -> channelUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUrl", "channelUrl", reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableChatGroupStatusAdapter.fromJson(reader)
                3 -> groupAlias = nullableStringAdapter.fromJson(reader)
                4 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Required fields are checked only after the closing brace, so an absent channelUrl or
        // uuid raises missingProperty rather than the null error above; absent nullable fields
        // stay null.
        reader.endObject()
        return GroupItem(
                channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channelUrl", reader),
                type = type,
                status = status,
                groupAlias = groupAlias,
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null; whether a null entry actually appears
        // depends on the writer's serializeNulls setting.
        writer.name("channelUrl")
        stringAdapter.toJson(writer, value_.channelUrl)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("status")
        nullableChatGroupStatusAdapter.toJson(writer, value_.status)
        writer.name("groupAlias")
        nullableStringAdapter.toJson(writer, value_.groupAlias)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
