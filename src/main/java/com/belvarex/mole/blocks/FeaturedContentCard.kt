/*
 * A serializable card block, chosen in JSON by its "type" discriminator, whose subtitle is read
 * from the "label" key. Every construction, including deserialization, passes through the init
 * check, which throws IllegalArgumentException for any aspect ratio that isValid rejects.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockBadge
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockOverlay
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.blocks.data.NonZeroSize

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("FeaturedContentCard")
@JsonClassDiscriminator("type")
data class FeaturedContentCard(
  override val action: BlockAction,
  override val image: BlockImage,
  override val title: String? = "",
  @SerialName("label") override val subtitle: String? = "",
  override val metadata: BlockMetadata? = null,
  val aspectRatio: NonZeroSize = NonZeroSize(45, 53),
  val badge: BlockBadge? = null,
  val ctaAction: BlockAction? = null,
  val ctaText: String? = "",
  val heading: String? = null,
  val overlay: BlockOverlay? = null,
  val showPlayable: BlockShowPlayable? = null
) : ContentCardData, BlockData {

  companion object : BlockCompanion {
    override fun version() = 1

    /**
     * The range is inclusive at both ends. The default 45x53 gives 45/53, about 0.849, which is
     * the lower bound itself, so it passes. 16x9 gives about 1.78 and passes, while 3x1 gives 3.0
     * and fails.
     */
    fun isValid(aspectRatio: NonZeroSize): Boolean {
      // 45x53 is just slightly taller (4x5 normal photo format).
      val ratio = aspectRatio.width.toFloat() / aspectRatio.height.toFloat()

      // Width-to-height ratio must lie between 45:53 (tallest) and 2:1 (widest).
      return ratio in (45f / 53f)..2f
    }
  }

  /**
   * The message reports the rejected width and height as received.
   */
  init {
    require(isValid(aspectRatio)) {
      "Aspect ratio must be between 2:1 and 45:53; " + "received ${aspectRatio.width}:${aspectRatio.height}"
    }
  }
}
