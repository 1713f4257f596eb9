/*
 * Holds the colors, text size and font weight for a tooltip, decoded and encoded with
 * kotlinx.serialization.
 */
package com.sendbird.uikit.internal.model.notifications

import com.sendbird.message.template.consts.Weight
import com.sendbird.uikit.internal.model.serializer.CSVColorIntAsStringSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding needs both colors; a missing textSize becomes 14, two more than TimelineStyle, and
 * fontWeight becomes Normal.
 */
@Serializable
internal data class TooltipStyle(
    @Serializable(CSVColorIntAsStringSerializer::class) val backgroundColor: CSVColor,
    @Serializable(CSVColorIntAsStringSerializer::class) val textColor: CSVColor,
    val textSize: Int = 14,
    val fontWeight: Weight = Weight.Normal,
)
