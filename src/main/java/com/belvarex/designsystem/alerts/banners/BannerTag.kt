package com.belvarex.designsystem.alerts.banners

import com.belvarex.designsystem.tagsbadges.TagColor

/**
 * Configuration data class for banner tags.
 *
 * This data class encapsulates the properties needed to configure an individual
 * tag within banner components.
 *
 * ```kotlin
 * val updateTag = BannerTag(
 *     text = "Update",
 *     color = TagColor.BLUE_CORN
 * )
 * ```
 *
 * @param text The text content of the tag
 * @param color The color style of the tag using TagColor enum
 */
data class BannerTag(
    val text: String,
    val color: TagColor = TagColor.BLUE_CORN,
)
