/*
 * Refresh callback: it reports a refresh through onRefresh(true), then has the block list refresh
 * its placeholders within the captured coroutine scope.
 */
package com.belvarex.mole.content

import com.belvarex.mole.api.BlockList
import kotlinx.coroutines.CoroutineScope

internal class BasicMoleContentRefresh(
    private val onRefresh: (Boolean) -> Unit,
    private val blocks: BlockList,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        onRefresh(true)

        blocks.refreshPlaceholders(coroutineScope)
    }
}
