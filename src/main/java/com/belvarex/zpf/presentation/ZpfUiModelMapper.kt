package com.belvarex.zpf.presentation

import com.belvarex.zpf.domain.ZpfCategory

/**
 * Maps minimal information about ZPF categories into a full UI model.
 */
object ZpfUiModelMapper {

    /**
     * The category is resolved from serverName before mapping, so an unmatched name depends on
     * what fromString returns.
     */
    fun toUiModel(serverName: String, imageUrl: String? = null, shouldShowZeroPointCoin: Boolean = false, isDiabetic: Boolean, isMenopausal: Boolean, expandedZpfListEnabled: Boolean): ZpfUiModel? {
        return toUiModel(getCategory(serverName), imageUrl, shouldShowZeroPointCoin, isDiabetic, isMenopausal, expandedZpfListEnabled)
    }

    fun toUiModel(category: ZpfCategory, imageUrl: String? = null, shouldShowZeroPointCoin: Boolean = false, isDiabetic: Boolean, isMenopausal: Boolean, expandedZpfListEnabled: Boolean): ZpfUiModel? {
        // The expanded list draws from a map built per call for isDiabetic and isMenopausal; the
        // default list uses the fixed map, where those two flags have no effect.
        return if (expandedZpfListEnabled) {
            toUiModelForExpandedZpf(category, imageUrl, shouldShowZeroPointCoin, isDiabetic = isDiabetic, isMenopausal = isMenopausal)
        } else {
            // Returns null when the category has no entry in the map; only imageUrl and the coin
            // flag are replaced on the stored model.
            zpfCategoriesToUiModels[category]?.copy(
                imageUrl = imageUrl,
                shouldShowZeroPointCoin = shouldShowZeroPointCoin
            )
        }
    }

    /**
     * A null images list becomes an empty list, so the model never holds null images.
     */
    fun toUiModelForExpandedZpf(category: ZpfCategory, imageUrl: String? = null, shouldShowZeroPointCoin: Boolean = false, images: List<String>? = null, estimatedCount: String = "", isDiabetic: Boolean, isMenopausal: Boolean): ZpfUiModel? {
        return expandedZpfCategoriesToUiModels(isDiabetic, isMenopausal)[category]?.copy(
            imageUrl = imageUrl,
            shouldShowZeroPointCoin = shouldShowZeroPointCoin,
            images = images ?: listOf(),
            estimatedCount = estimatedCount
        )
    }

    private fun getCategory(serverName: String): ZpfCategory {
        return ZpfCategory.fromString(serverName)
    }

}
