/*
 * Describes one serializable tab whose UUID id and block list each get their own custom
 * serializer.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Tab(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val slug: MoleSlug,
    val title: String,
    @Serializable(with = BlockList.Serializer::class)
    val blocks: BlockList
) {
    /**
     * Though empty, it lets extension members be declared on Tab.Companion and called on Tab.
     */
    companion object
}
