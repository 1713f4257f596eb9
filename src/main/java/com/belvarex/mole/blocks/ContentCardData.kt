/*
 * Defines the common shape of content card data: a title, subtitle, action, image and metadata,
 * each of which may be null.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, its subtypes are serialized polymorphically, each tagged with a
 * class discriminator.
 */
@Serializable
public sealed interface ContentCardData {
    public val title: String?

    public val subtitle: String?

    public val action: BlockAction?

    public val image: BlockImage?

    public val metadata: BlockMetadata?
}
