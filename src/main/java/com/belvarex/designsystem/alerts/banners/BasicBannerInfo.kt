/*
 * Holds the settings for a basic banner: the required description text and banner type, plus an
 * optional header, image, buttons, tag, colour overrides and close callback.
 */
package com.belvarex.designsystem.alerts.banners

import androidx.compose.ui.layout.ContentScale
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Only descriptionText and basicBannerType must be given; the close button defaults to on, with a
 * handler that does nothing.
 */
data class BasicBannerInfo(
    val headerText: String? = null,
    val descriptionText: String,
    val link: BannerButton? = null,
    val bannerImageRes: Int? = null,
    val bannerImageContentDescription: String? = null,
    val bannerImageContentScale: ContentScale = ContentScale.Crop,
    val basicBannerType: BannerType.Basic,
    val hasCloseButton: Boolean = true,
    val primaryButton: BannerButton? = null,
    val titleColor: NamedColor? = null,
    val descriptionColor: NamedColor? = null,
    val backgroundColor: NamedColor? = null,
    val tag: BannerTag? = null,
    val onCloseButtonClicked: () -> Unit = {}
)
