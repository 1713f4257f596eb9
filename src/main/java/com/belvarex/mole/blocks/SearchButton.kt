package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.IconButton
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A search field that opens search when tapped, with an optional icon button of its own action.
 */
@Serializable
@SerialName("SearchButton")
@JsonClassDiscriminator("type")
public data class SearchButton(
  public val placeholderText: String,
  public val searchAction: BlockAction,
  public val iconButton: IconButton? = null,
) : BlockData {
  public companion object : BlockCompanion {
    override fun version(): Int = 1
  }
}
