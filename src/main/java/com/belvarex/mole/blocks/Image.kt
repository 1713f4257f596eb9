/*
 * Serializable image block that pairs a required image with an aspect ratio; its companion reports
 * version 1.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.NonZeroSize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic JSON selects this class when "type" equals "Image"; a missing aspectRatio becomes 45
 * by 53.
 */
@Serializable
@SerialName("Image")
@JsonClassDiscriminator("type")
public data class Image(
  public val image: BlockImage,
  public val aspectRatio: NonZeroSize = NonZeroSize(45, 53)
) : BlockData {
  public companion object : BlockCompanion {
    override fun version(): Int = 1
  }
}
