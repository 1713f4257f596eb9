/*
 * Holds a header's expanded text as serializable data: a required title, with an optional subtitle
 * and title size.
 */
package com.belvarex.mole.template.header

import com.belvarex.mole.blocks.data.TitleSize
import kotlinx.serialization.Serializable

/**
 * Because subtitle and titleSize default to null, input may omit them.
 */
@Serializable
data class ScreenHeaderExpandedContent(
    val title: String,
    val subtitle: String? = null,
    val titleSize: TitleSize? = null
)
