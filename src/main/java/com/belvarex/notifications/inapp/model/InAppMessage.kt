/*
 * Models an in-app message as a holder of typed data, plus two enums that map wire strings to
 * message and context types, falling back to UNKNOWN.
 */
package com.belvarex.notifications.inapp.model

interface InAppMessage<T>  {

    val data: T

    enum class MessageType(val raw: String) {
        ACHIEVEMENT_V1("badgeEarned.v1"),
        WEIGHT_MILESTONE("weightMilestone"),
        STREAKS_V2("streak.v1"),
        SYNC_USER("syncUser"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Matches raw strings exactly and case-sensitively against each constant, so
             * "syncuser" or an empty string gives UNKNOWN, as does the literal "unknown".
             */
            fun getTypeFromRawValue(rawMessageType: String) =
                values().find {
                    it.raw == rawMessageType
                } ?: UNKNOWN
        }
    }

    enum class ContextType(val raw: String) {
        MY_DAY_FOOD("myday.food"),
        MY_DAY_ACTIVITY("myday.activity"),
        PROFILE("myday.weight"),
        WEIGHT_JOURNEY("weight.journey"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Same lookup as the message type: no match yields UNKNOWN rather than null.
             */
            fun getTypeFromRawValue(rawContextType: String) =
                values().find {
                    it.raw == rawContextType
                } ?: UNKNOWN
        }
    }
}
