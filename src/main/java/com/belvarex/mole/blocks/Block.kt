package com.belvarex.mole.blocks

import com.belvarex.analytics.Gruid
import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A block is the core content unit for Mole. Each block carries an id, an optional [Gruid]
 * and the [BlockData] to render.
 */
@Serializable
data class Block(
    @Serializable(UuidSerializer::class) val id: UUID,
    private val gruid: Gruid? = null,
    val data: BlockData,
    val isStickyHeader: Boolean = false,
)
