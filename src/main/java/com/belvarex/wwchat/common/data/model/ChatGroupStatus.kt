/*
 * Maps a chat group's membership status to and from its JSON string form, with UNKNOWN as the
 * fallback for any text it does not recognise.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class ChatGroupStatus(val status: String) {
    @Json(name = "join")
    JOIN("join"),
    @Json(name = "leave")
    LEAVE("leave"),
    @Json(name = "joinLater")
    JOIN_LATER("joinLater"),
    UNKNOWN("unknown");

    object JsonFactory : com.belvarex.moshifactories.json.JsonFactory<ChatGroupStatus> {
        @FromJson
        override fun fromJson(jsonText: String?): ChatGroupStatus {
            // Both sides are lowercased, so matching ignores case: "JoinLater" and "JOINLATER"
            // both give JOIN_LATER, while null or any other text gives UNKNOWN.
            return when (jsonText?.lowercase(Locale.getDefault())) {
                "join".lowercase(Locale.getDefault()) -> JOIN
                "joinLater".lowercase(Locale.getDefault()) -> JOIN_LATER
                "leave".lowercase(Locale.getDefault()) -> LEAVE
                else -> UNKNOWN
            }
        }

        @ToJson
        override fun toJson(value: ChatGroupStatus?): String = when (value) {
            JOIN -> "join"
            JOIN_LATER -> "joinLater"
            LEAVE -> "leave"
            else -> UNKNOWN.status
        }
    }
}
