package com.sendbird.android.message

/**
 * Represents a rating of a feedback from user to define the direction of the feedback.
 */
public sealed class FeedbackRating {
    /**
     * Wire string used in JSON; from() maps it back, so the two must stay in step.
     */
    internal abstract val value: String

    /** Indicates that it was a good response. */
    public object Good : FeedbackRating() {
        override val value: String = "good"
    }

    /** Indicates that it was a bad response. */
    public object Bad : FeedbackRating() {
        override val value: String = "bad"
    }

    internal companion object {
        internal fun from(value: String): FeedbackRating? {
            // Matching is exact and case-sensitive; any other string yields null.
            return when (value) {
                Good.value -> Good
                Bad.value -> Bad
                else -> null
            }
        }
    }
}
