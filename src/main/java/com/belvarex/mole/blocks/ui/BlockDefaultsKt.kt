/*
 * Chooses each block's outer padding and sizing from the concrete type of its data. isFullWidth
 * marks the types that span edge to edge. getPadding turns that into padding with no horizontal
 * inset. blockModifier applies the padding, and adds full width for horizontal article cards and
 * content-wrapping height for recipe cards.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Carousel
import com.belvarex.mole.blocks.HorizontalArticleCard
import com.belvarex.mole.blocks.HorizontalContentLayout
import com.belvarex.mole.blocks.LargeContentCard
import com.belvarex.mole.blocks.Placeholder
import com.belvarex.mole.blocks.RecipeCard
import com.belvarex.mole.blocks.SmallCard
import com.belvarex.mole.blocks.TabbedContent
import com.belvarex.mole.blocks.Table
import com.belvarex.mole.blocks.VerticalContentLayout
import com.belvarex.mole.blocks.ui.BlockDefaults.Padding

internal fun Block.isFullWidth() = when (data) {
    is Carousel,
    is HorizontalContentLayout,
    is LargeContentCard,
    is Placeholder,
    is SmallCard,
    is TabbedContent,
    is Table,
    is VerticalContentLayout -> true
    else -> false
}

internal fun Modifier.blockModifier(block: Block): Modifier = when (block.data) {
    is HorizontalArticleCard -> this
        .padding(block.getPadding())
        .fillMaxWidth()
    is RecipeCard -> wrapContentHeight().padding(block.getPadding())
    else -> padding(block.getPadding())
}

/**
 * Placeholder must be checked first, because isFullWidth also returns true for it, yet it gets no
 * padding at all. For example, a Table gets 0 dp horizontal and 8 dp vertical padding, while a
 * type outside the full-width list gets 16 dp and 8 dp.
 */
private fun Block.getPadding() = when {
    data is Placeholder -> PaddingValues(0.dp)
    isFullWidth() -> PaddingValues(
        horizontal = 0.dp,
        vertical = Padding.vertical
    )
    else -> PaddingValues(
        horizontal = Padding.horizontal,
        vertical = Padding.vertical
    )
}
