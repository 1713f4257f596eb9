package com.belvarex.mole.blocks.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.belvarex.mole.blocks.Avatar
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.RecipeCard
import com.belvarex.mole.blocks.ui.components.GridDefaults
import com.belvarex.mole.extensions.composeInternal

/**
 * Scope for the items drawn inside a [Grid].
 */
public interface GridScope {

    /**
     * [PaddingValues] for the block in the [Grid]. Returns [PaddingValues] with
     * '0.dp' paddings by default. Could be overridden to return different paddings
     * for specific blocks.
     */
    public val Block.padding: PaddingValues
        get() = PaddingValues(0.dp)

    /**
     * Draw the block with the given [Modifier] as an item of the [Grid].
     */
    @SuppressLint("ComposableNaming")
    @Composable
    public fun Block.compose(
        numberOfColumns: Int,
        modifier: Modifier
    ) {
        (data as? Avatar)?.let {
            // Only avatars get a size computed from the column count; a zero column count would
            // make the division by zero undefined, so callers need at least one column.
            AvatarUi(
                content = this,
                modifier = modifier.padding(padding),
                width = run {
                    // Uses the device screen width rather than the grid's measured width, so the
                    // size ignores any horizontal padding around the grid. Example: a 360dp screen
                    // with 3 columns and 8dp spacing gives 360 / 3 - 16 = 104dp, then capped at
                    // the default avatar size.
                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                    // according to the formula: screenWidth / numColumns - spacing * 2
                    val avatarSize = (screenWidth / numberOfColumns) - GridDefaults.spacing * 2
                    // cap the size at the default avatar size
                    if (avatarSize >= AvatarSizeDefaults.default) AvatarSizeDefaults.default else avatarSize
                }
            )
        } ?: (data as? RecipeCard)?.let {
            // Recipe cards get a fixed height and skip the block's padding, unlike avatars and
            // other blocks.
            RecipeCardUi(
                content = this,
                modifier = modifier.height(RecipeCardDefaults.height)
            )
        } ?: composeInternal(modifier.padding(padding))
    }

}
