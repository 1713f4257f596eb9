/*
 * Renders one block as a lazy list item, stretching it to the list's full width through the
 * block's compose extension.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.extensions.compose

@Composable
internal fun LazyItemScope.MoleBlockListItem(block: Block) {
    block.compose(modifier = Modifier.fillMaxWidth())
}
