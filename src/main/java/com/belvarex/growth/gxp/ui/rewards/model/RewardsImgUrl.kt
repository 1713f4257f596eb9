/*
 * Typed wrapper so an image URL cannot be confused with a title.
 */
package com.belvarex.growth.gxp.ui.rewards.model

@JvmInline
value class RewardsImgUrl (val value: String)
