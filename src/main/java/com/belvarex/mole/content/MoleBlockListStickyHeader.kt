/*
 * Composable two-argument lambda object that renders the captured block at full width. The item
 * scope and the integer index it receives are not used.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.extensions.compose

internal class MoleBlockListStickyHeader(private val block: Block) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(stickyHeader: LazyItemScope, it: Int) {
        block.compose(Modifier.fillMaxWidth())
    }
}
