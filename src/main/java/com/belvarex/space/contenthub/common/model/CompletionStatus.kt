package com.belvarex.space.contenthub.common.model

/** status of content completion */
enum class CompletionStatus {
    /**
     * Declared first, so it has ordinal 0.
     */
    UNKNOWN,
    COMPLETE,
    INCOMPLETE,
    SNOOZED,
    DISMISSED
}
