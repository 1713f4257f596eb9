/*
 * Models an article card block that kotlinx.serialization can read and write, and exposes it
 * through the ContentCardData and BlockData interfaces.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In polymorphic JSON the serial name "ArticleCard" identifies this class, and input may omit
 * metadata and showPlayable, which then default to null.
 */
@Serializable
@SerialName("ArticleCard")
@JsonClassDiscriminator("type")
data class ArticleCard(
  override val action: BlockAction,
  override val image: BlockImage,
  override val subtitle: String,
  override val title: String,
  override val metadata: BlockMetadata? = null,
  val showPlayable: BlockShowPlayable? = null
) : ContentCardData, BlockData {
  companion object : BlockCompanion {
    /**
     * Reports a fixed version of 1 for this block type through BlockCompanion.
     */
    override fun version(): Int = 1
  }
}
