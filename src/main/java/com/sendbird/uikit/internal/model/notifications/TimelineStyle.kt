/*
 * Holds the colors, text size and font weight for a timeline, decoded and encoded with
 * kotlinx.serialization.
 */
package com.sendbird.uikit.internal.model.notifications

import com.sendbird.message.template.consts.Weight
import com.sendbird.uikit.internal.model.serializer.CSVColorIntAsStringSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding needs both colors, each read through CSVColorIntAsStringSerializer; a missing textSize
 * becomes 12, fontWeight Normal.
 */
@Serializable
internal data class TimelineStyle(
    @Serializable(CSVColorIntAsStringSerializer::class) val backgroundColor: CSVColor,
    @Serializable(CSVColorIntAsStringSerializer::class) val textColor: CSVColor,
    val textSize: Int = 12,
    val fontWeight: Weight = Weight.Normal,
)
