/*
 * Models one user's like, with its creation time in epoch milliseconds and a reaction type,
 * readable from JSON and passable in a Parcel.
 */
package com.belvarex.community.connect.likedusers.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.user.model.CommunityUser
import java.util.Comparator
import java.util.Date
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Like(
    val user: CommunityUser,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "reaction_type")
    val reactionType: Reaction.Type
) : Comparable<Like>, Comparator<Like>, Parcelable {

    /**
     * Orders by creation time: createdAt 1000 sorts before 2000, so sorting a list puts the oldest
     * like first.
     */
    override fun compare(o1: Like, o2: Like): Int = o1.formattedCreateDate.compareTo(o2.formattedCreateDate)

    override fun compareTo(other: Like): Int = compare(this, other)

    val formattedCreateDate: Date
        get() = Date(createdAt)

    /**
     * Two likes are equal when the user uuid and createdAt match, whatever their reactionType or
     * other user fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Like) {
            return false
        }
        return user.uuid == other.user.uuid && createdAt == other.createdAt
    }

    /**
     * Hashes only the user uuid, a subset of the equality fields, so equal likes always share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + user.uuid.hashCode()
        return result
    }
}
