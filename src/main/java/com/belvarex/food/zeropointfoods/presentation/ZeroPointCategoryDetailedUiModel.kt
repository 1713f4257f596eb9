/*
 * Flattens a domain category into what the screen renders: a paging flag, the hits, and string and
 * drawable resource ids.
 */
package com.belvarex.food.zeropointfoods.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.food.zeropointfoods.domain.DetailedZeroPointCategory

data class ZeroPointCategoryDetailedUiModel(
    val canLoadMore: Boolean,
    val items: List<Hit>,
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int
) {

  companion object {
    /**
     * Maps fields positionally in constructor order, taking the image from the nested model's
     * half-plate resource; the items list reference is passed through.
     */
    fun fromDomainModel(model: DetailedZeroPointCategory) =
        ZeroPointCategoryDetailedUiModel(
            model.canLoadMore,
            model.items,
            model.nameRes,
            model.descriptionRes,
            model.zpfUiModel.halfPlateImageRes)
  }
}
