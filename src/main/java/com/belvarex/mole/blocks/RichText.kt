package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockSpan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A paragraph of rich text (the "Text" block): its spans, alignment and text class.
 */
@Serializable
@SerialName("Text")
@JsonClassDiscriminator("type")
public data class RichText(
  public val spans: List<BlockSpan>,
  public val align: HorizontalAlignment? = null,
  public val textClass: TextClass? = null,
) : BlockData {
  public companion object : BlockCompanion {
    override fun version(): Int = 1
  }
}
