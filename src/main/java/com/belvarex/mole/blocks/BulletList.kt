/*
 * Serializable list block named "BulletList" whose items each wrap a list of spans; alignment and
 * text class are optional and default to null when absent.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockSpan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("BulletList")
@JsonClassDiscriminator("type")
data class BulletList(
    val numbered: Boolean,
    val items: List<TextItem>,
    val align: HorizontalAlignment? = null,
    val textClass: TextClass? = null,
): BlockData {
    companion object: BlockCompanion {
        /**
         * The companion gives the version, so no instance is needed to read it.
         */
        override fun version(): Int = 1
    }

    @Serializable
    data class TextItem(
        val spans: List<BlockSpan>
    )
}
