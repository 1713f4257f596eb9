/*
 * Statement scopes, with a lookup from a scope name to its constant.
 */
package com.welrolix.sdkcore.model

enum class StatementScope {
    NanoBotScope, BoldScope, HandoverScope, UnknownScope;

    companion object {
        fun find(name: String, fallbackScope: StatementScope): StatementScope {

            // Matching is exact and case-sensitive; "UnknownScope" and any other name return the
            // fallback.
            when (name) {

                "NanoBotScope" -> return NanoBotScope

                "BoldScope" -> return BoldScope

                "HandoverScope" -> return HandoverScope

                else -> return fallbackScope
            }
        }
    }
}
