package com.belvarex.rewards.challenges.domain.model

/**
 * Wraps the id without allocation; the repository reads it back for the opt-out call.
 */
@JvmInline
value class OptInRuleId(val optInRuleId: String) {
    val value: String get() = optInRuleId
}
