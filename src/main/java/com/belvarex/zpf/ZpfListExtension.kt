/*
 * Keeps only the first ZPF UI model for each category when the flag argument is true, treating
 * each poultry pair and each vegetable pair as one category.
 */
package com.belvarex.zpf

import com.belvarex.zpf.domain.ZpfCategory
import com.belvarex.zpf.presentation.ZpfUiModel

/**
 * This method is to avoid the duplication of categories in the ZPF list.
 */
internal fun List<ZpfUiModel>.distinctGroupedCategories(expandedZpfListEnabled: Boolean): List<ZpfUiModel> =
    if (expandedZpfListEnabled) {
        // groupBy keeps keys in first-seen order, so [OTHER_POULTRY, POULTRY, FISH] becomes
        // [OTHER_POULTRY, FISH]; repeated identical categories also collapse.
        this.groupBy {
            when (it.category) {
                ZpfCategory.POULTRY, ZpfCategory.OTHER_POULTRY -> ZpfCategory.POULTRY
                ZpfCategory.NON_STARCHY_VEGETABLE, ZpfCategory.POTATO -> ZpfCategory.NON_STARCHY_VEGETABLE

                else -> it.category
            }
        }.map { (_, values) ->
            values.first()
        }
    } else {
        this
    }
