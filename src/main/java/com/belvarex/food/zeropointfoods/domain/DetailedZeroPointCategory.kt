/*
 * Holds one category's page of hits with a load-more flag, and reads its name and description
 * resources straight from the wrapped UI model.
 */
package com.belvarex.food.zeropointfoods.domain

import androidx.annotation.StringRes
import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.zpf.presentation.ZpfUiModel

data class DetailedZeroPointCategory(val zpfUiModel: ZpfUiModel, val items: List<Hit>, val canLoadMore: Boolean) {
    @get:StringRes
    val nameRes: Int
        get() = zpfUiModel.nameRes
    @get:StringRes
    val descriptionRes: Int
        get() = zpfUiModel.descriptionRes
}
