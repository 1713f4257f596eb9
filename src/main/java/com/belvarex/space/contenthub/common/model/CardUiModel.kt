package com.belvarex.space.contenthub.common.model

import com.belvarex.functional.isNotNull

/**
 * wrapper class to create generic data object for content hub cards ui components
 */
data class CardUiModel(
    val header: String?,
    val ctaButtonText: String?,
    val label: String?,
    val title: String?,
    val premiumTitleText: String?,
    val imageUrl: String?,
    val isGradientVisible: Boolean
) {
    /**
     * Fields are not mapped by name: title becomes header and heading becomes title. The gradient
     * shows whenever an overlay exists, whatever its content.
     */
    constructor(data: ContentHubLandingContentData) : this(
        data.title,
        data.ctaText,
        data.label,
        data.heading,
        data.badge?.text,
        data.image?.url,
        data.overlay.isNotNull()
    )
}
