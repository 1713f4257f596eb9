/*
 * Pairs an action type with a url; either may be null.
 */
package com.belvarex.explore.domain.model.common

data class Action (
    val type: String? = null,
    val url: String? = null
)
