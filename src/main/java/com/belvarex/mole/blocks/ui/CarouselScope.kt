/*
 * Renders blocks placed inside a carousel, choosing a modifier and a composable for each data
 * type. Block.compose reads the screen width from the current configuration and passes it to
 * blockModifier, then hands the result to the matching UI. Horizontal article cards get a fixed
 * carousel height and width, and avatars use the in-carousel size. Recipe cards keep the caller's
 * modifier plus a test tag, and any other type goes to composeInternal with a capped width. As an
 * interface with default methods, it puts these extensions in scope for implementers.
 */
package com.belvarex.mole.blocks.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.mole.blocks.Avatar
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.HorizontalArticleCard
import com.belvarex.mole.blocks.RecipeCard
import com.belvarex.mole.extensions.composeInternal

interface CarouselScope {
    fun Modifier.blockModifier(block: Block, screenWidth: Dp): Modifier {
        // Leaves room for three horizontal paddings. With 16 dp padding on a 360 dp wide screen,
        // the cap is 360 - 48 = 312 dp.
        val maxCarouselWidth = screenWidth - BlockDefaults.Padding.horizontal * 3
        return when (block.data) {
            is HorizontalArticleCard -> padding(defaultCarouselPadding)
                .height(HorizontalArticleCardDefaults.balanceCarouselHeight)
                .width(HorizontalArticleCardDefaults.carouselWidth)
            is Avatar -> padding(defaultCarouselPadding)
            is RecipeCard -> this
            else -> widthIn(max = maxCarouselWidth).padding(defaultCarouselPadding)
        }
    }

    /**
     * Both annotations silence the naming lint for a composable that returns Unit yet has a
     * lowercase name.
     */
    @Suppress("ComposableNaming")
    @SuppressLint("ComposableNaming")
    @Composable
    fun Block.compose(modifier: Modifier) {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        when (data) {
            is HorizontalArticleCard -> HorizontalArticleCardUi(
                this,
                modifier.blockModifier(this, screenWidth),
                false
            )
            is Avatar -> AvatarUi(
                this,
                modifier.blockModifier(this, screenWidth),
                AvatarSizeDefaults.inCarouselWidth
            )
            is RecipeCard -> RecipeCardUi(
                this,
                modifier.testTag("FixedHeightModifier").blockModifier(this, screenWidth)
            )
            else -> composeInternal(modifier.blockModifier(this, screenWidth))
        }
    }
}
