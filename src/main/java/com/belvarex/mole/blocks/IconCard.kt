/*
 * Serializable card block with a required title and optional action, image, metadata, subtitle and
 * dismiss flag; any field absent from the JSON takes the default shown below.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic JSON selects this class when its "type" field equals "IconCard".
 */
@Serializable
@SerialName("IconCard")
@JsonClassDiscriminator("type")
public data class IconCard(
  public override val title: String,
  public override val action: BlockAction? = null,
  public override val image: BlockImage? = null,
  public override val metadata: BlockMetadata? = null,
  public override val subtitle: String = "",
  public val isDismissable: Boolean? = false
) : ContentCardData, BlockData {
  public companion object : BlockCompanion {
    override fun version(): Int = 1
  }
}
