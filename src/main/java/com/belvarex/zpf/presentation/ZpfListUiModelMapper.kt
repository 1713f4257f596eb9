/*
 * Turns a list of zero point food mix strings into a ZpfListUiModel. Each string is mapped through
 * ZpfUiModelMapper with the diabetic, menopausal and expanded-list flags. The result is then
 * wrapped with the title and description the caller supplies. getUiModel never passes colorRes, so
 * every model this mapper builds keeps the default color.
 */
package com.belvarex.zpf.presentation

import androidx.annotation.StringRes
import com.belvarex.zpf.distinctGroupedCategories

class ZpfListUiModelMapper {
    operator fun invoke(
        zpfMix: List<String>,
        isDiabetic: Boolean,
        isMenopausal: Boolean,
        expandedZpfListEnabled: Boolean,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
    ): ZpfListUiModel =
        getUiModel(
            getZpfMixUiModels(isDiabetic, isMenopausal, expandedZpfListEnabled, zpfMix),
            titleRes,
            descriptionRes,
        )

    private fun getUiModel(
        zpfMixUiModels: List<ZpfUiModel>,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
    ): ZpfListUiModel =
        ZpfListUiModel(
            namedPlateAssets = zpfMixUiModels,
            titleRes = titleRes,
            descriptionRes = descriptionRes,
        )

    /**
     * mapNotNull drops every string for which toUiModel returns null. The items that remain go
     * through distinctGroupedCategories with the same expandedZpfListEnabled flag. This method is
     * public, so it can give the item list without the surrounding ZpfListUiModel.
     */
    fun getZpfMixUiModels(
        isDiabetic: Boolean,
        isMenopausal: Boolean,
        expandedZpfListEnabled: Boolean,
        zpfMix: List<String>,
    ): List<ZpfUiModel> = zpfMix.mapNotNull {
        ZpfUiModelMapper.toUiModel(
            it,
            isDiabetic = isDiabetic,
            isMenopausal = isMenopausal,
            expandedZpfListEnabled = expandedZpfListEnabled,
        )
    }.distinctGroupedCategories(expandedZpfListEnabled)
}
