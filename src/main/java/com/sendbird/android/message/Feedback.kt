/*
 * Holds a user's rating feedback and converts it to and from JSON. create parses the id, the
 * rating and an optional comment, and toJson writes them back under the same keys. Equality and
 * hashing both use all three fields, so they agree with each other.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

/**
 * Represents a feedback from user's rating.
 *
 * @property id Gets the feedback id.
 * @property rating Gets the [FeedbackRating].
 * @property comment Gets the user's comment on the feedback.
 */
public class Feedback(
    public val id: Long,
    public val rating: FeedbackRating,
    public val comment: String?
) {
    /**
     * The rating is written as its string value, which is the form FeedbackRating.from reads back
     * in create.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("rating", rating.value)
            addIfNonNull("comment", comment)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feedback) return false

        if (id != other.id) return false
        if (rating != other.rating) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + rating.hashCode()
        // For a null comment, Kotlin's nullable hashCode gives 0, so feedback without a comment
        // still hashes consistently.
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun toString(): String {
        return "Feedback(id=$id, rating=$rating, comment=$comment)"
    }

    internal companion object {
        /**
         * Returns null when the id or rating is missing or the rating matches neither "good" nor
         * "bad". For example, a rating of "neutral" yields null, while a missing comment still
         * produces a Feedback.
         */
        internal fun create(obj: JsonObject): Feedback? {
            obj.getLongOrNull("id")?.let { id ->
                obj.getStringOrNull("rating")?.let { r ->
                    FeedbackRating.from(r)?.let { rating ->
                        val comment = obj.getStringOrNull("comment")
                        return Feedback(id, rating, comment)
                    }
                }
            }
            return null
        }
    }
}
