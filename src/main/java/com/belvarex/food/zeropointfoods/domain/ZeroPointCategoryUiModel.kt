/*
 * Carries one page of category hits; callers can read only the hits.
 */
package com.belvarex.food.zeropointfoods.domain

import com.belvarex.food.zeropointfoods.data.entities.Hit

data class ZeroPointCategoryUiModel(
    private val categoryFilter: String,
    val hits: List<Hit>,
    private val hasMore: Boolean
)
