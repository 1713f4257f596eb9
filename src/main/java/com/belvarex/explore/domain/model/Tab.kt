/*
 * Describes one explore tab; every field is nullable and defaults to null.
 */
package com.belvarex.explore.domain.model

data class Tab(
    val id: String? = null,
    val icon: String? = null,
    val text: String? = null,
    val type: String? = null,
    val slug: String? = null
)
