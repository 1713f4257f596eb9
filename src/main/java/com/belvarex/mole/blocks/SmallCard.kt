package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockLogo
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.Serializable

/**
 * A card that is visualized with a logo, a title and a thumbnail.
 *
 * @property logo - A logo to render on the card
 * @property showPlayable - A playable control for the card
 * @property title - the "main content" of this block
 */
@Serializable
public sealed interface SmallCard : ContentCardData {
    /**
     * These members restate properties from ContentCardData so that every SmallCard, including
     * SmallArticleCard, must supply an action, image and title, while logo and showPlayable stay
     * optional.
     */
    public override val action: BlockAction
    public override val image: BlockImage
    /**
     * Null means the card renders without a logo.
     */
    public val logo: BlockLogo?
    public val showPlayable: BlockShowPlayable?
    public override val title: String
}
