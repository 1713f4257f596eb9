/*
 * Describes a section heading with labels, subtitle and an ActionSlot; every field is nullable and
 * defaults to null.
 */
package com.belvarex.explore.domain.model.common

data class SectionTitle (
    val id: String? = null,
    val gruid: String? = null,
    val type: String? = null,
    val labels: List<String>? = null,
    val actionSlot: ActionSlot? = null,
    val subtitle: String? = null

)
