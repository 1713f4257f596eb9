/*
 * Completion state of a lesson; unrecognized JSON statuses decode as UNKNOWN.
 */
package com.belvarex.onb_roadmap.data

enum class CompletionStatus {
    UNKNOWN,
    COMPLETE,
    INCOMPLETE
}
