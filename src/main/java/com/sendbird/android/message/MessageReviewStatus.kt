package com.sendbird.android.message

/**
 * Indicates the reviewing status of the message.
 */
public enum class MessageReviewStatus(public val value: String) {
    /**
     * The message is in review.
     */
    IN_REVIEW("InReview"),

    /**
     * The message is approved by the reviewer.
     */
    APPROVED("Approved"),
    ;

    /**
     * Unlike the other status enums, from returns null on no match, so callers pick the fallback.
     */
    internal companion object {
        /**
         * Maps a string value to the corresponding [MessageReviewStatus], if one exists.
         */
        internal fun from(key: String?): MessageReviewStatus? = values().find { it.value.equals(key, true) }
    }
}
