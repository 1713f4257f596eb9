/*
 * Typed wrapper so a reward title cannot be confused with an image URL.
 */
package com.belvarex.growth.gxp.ui.rewards.model

@JvmInline
value class RewardsTitle(val value: String)
