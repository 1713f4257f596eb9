/*
 * Describes a screen header as serializable data: a required title, plus optional id, color
 * scheme, expanded content and trailing action slot.
 */
package com.belvarex.mole.template.header

import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * The id is encoded through UuidSerializer, and the null defaults let input leave those fields out
 * when decoding.
 */
@Serializable
data class ScreenHeader(
    @Serializable(UuidSerializer::class) val id: UUID? = null,
    val title: String,
    val colorScheme: String? = null,
    val expandedContent: ScreenHeaderExpandedContent? = null,
    val trailingActionSlot: TrailingActionSlot? = null,
)
