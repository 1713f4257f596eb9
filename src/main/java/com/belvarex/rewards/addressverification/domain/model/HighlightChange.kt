/*
 * Pairs a piece of text with whether it is shown highlighted.
 */
package com.belvarex.rewards.addressverification.domain.model

data class HighlightChange(val text: String,
                           val isHighlighted: Boolean)
