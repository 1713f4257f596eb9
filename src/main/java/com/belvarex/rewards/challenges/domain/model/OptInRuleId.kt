package com.belvarex.rewards.challenges.domain.model

/**
 * Wraps the id without allocation and keeps it private, so it cannot be read back.
 */
@JvmInline
value class OptInRuleId(private val id: String)
