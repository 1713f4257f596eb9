/*
 * Immutable reward detail screen state. @Transient makes the status flags JVM transient fields, so
 * serialization that honours that modifier skips them.
 */
package com.belvarex.rewards.detail.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.common.domain.model.Reward

public data class State(
    val availableWins: Int? = null,
    val reward: Reward? = null,
    val canPurchase: Boolean = false,
    @Transient val isIdle: Boolean = false,
    @Transient val isLoading: Boolean = false,
    @Transient val isError: Boolean = false
) : BaseState
