/*
 * Holds a likes result: the list of likes, a summary whose sinceDate may be null, and optional
 * per-reaction counts read from reaction_counts.
 */
package com.belvarex.community.connect.likedusers.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Reaction

@JsonClass(generateAdapter = true)
data class LikeResponse(val likes: List<Like>, val summary: Summary, @Json(name = "reaction_counts") val reactions: List<Reaction>?) {

    @JsonClass(generateAdapter = true)
    data class Summary(@Json(name = "since_date") val sinceDate: Long?) {
        /**
         * Equality depends only on sinceDate, and a null sinceDate hashes to 0, so two summaries
         * without a date are equal and share a hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Summary) {
                return false
            }
            return sinceDate == other.sinceDate
        }

        override fun hashCode(): Int {
            return sinceDate?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Summary(sinceDate=$sinceDate)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeResponse) return false

        // Lists compare element by element through Like.equals, so two likes match on user uuid
        // and createdAt alone.
        if (likes != other.likes) return false
        if (summary != other.summary) return false
        if (reactions != other.reactions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = likes.hashCode()
        result = 31 * result + summary.hashCode()
        // A null reactions list adds 0 to the hash, which fits equals treating two null lists as
        // equal.
        result = 31 * result + (reactions?.hashCode() ?: 0)
        return result
    }

}
