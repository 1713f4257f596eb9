/*
 * Contract for loading zero-point food categories as UI models.
 */
package com.belvarex.food.zeropointfoods.data

import com.belvarex.zpf.presentation.ZpfCategoryUiModel

interface ZeroPointFoodRepository {
    suspend fun getZeroPointCategories(): List<ZpfCategoryUiModel>
}
