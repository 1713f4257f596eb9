package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.Serializable

/**
 * a base data type for layouts that display blocks with optional accessories
 * (ie: title and call to action text)*/
@Serializable
sealed interface ContentLayoutData {
    /**
     * Null when the layout shows no title.
     */
    val title: String?
    val blocks: BlockList
    /**
     * Null when there is no call to action.
     */
    val ctaText: String?
    val ctaAction: BlockAction?
}
