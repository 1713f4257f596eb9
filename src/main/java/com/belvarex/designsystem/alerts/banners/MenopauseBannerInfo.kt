/*
 * Holds a banner's text, optional link, image and close behaviour; only descriptionText and
 * basicBannerType have no default.
 */
package com.belvarex.designsystem.alerts.banners

import androidx.compose.ui.layout.ContentScale
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Tag, type and colours are private, so only code inside this class can read them.
 */
data class MenopauseBannerInfo(
    val headerText: String? = null,
    val descriptionText: String,
    val link: BannerButton? = null,
    val bannerImageRes: Int? = null,
    val bannerImageContentDescription: String? = null,
    val bannerImageContentScale: ContentScale = ContentScale.Crop,
    val hasCloseButton: Boolean = true,
    private val tag: BannerTag? = null,
    private val basicBannerType: BannerType.Basic,
    private val titleColor: NamedColor? = null,
    private val descriptionColor: NamedColor? = null,
    private val backgroundColor: NamedColor? = null,
    val onCloseButtonClicked: () -> Unit = {},
)
