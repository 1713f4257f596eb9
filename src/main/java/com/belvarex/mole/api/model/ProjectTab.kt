/*
 * Holds one serializable project tab: its block list, slug and title, plus optional staleness,
 * screen, product areas and upper content.
 */
package com.belvarex.mole.api.model

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Whenever requestId is not supplied, construction or decoding assigns a fresh random UUID.
 */
@Serializable
data class ProjectTab(
    val blocks: BlockList,
    val slug: MoleSlug,
    val title: String,
    @Serializable(with = UuidSerializer::class)
    val requestId: UUID = UUID.randomUUID(),
    val isStale: Boolean = false,
    val screenId: String? = null,
    val productAreas: Set<String> = emptySet(),
    val upperContent: BlockList? = null
)
