/*
 * Holds the id, header title, subtitle and tabs of explore data.
 */
package com.belvarex.explore.domain.model

data class ExploreData(
    val id: String,
    val headerTitle: String,
    val subTitle: String,
    val tabs: List<Tab>,
)
