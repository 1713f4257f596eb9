/*
 * Draws a search-button block. It casts the block data to SearchButton, reads the context,
 * analytics screen data and request id from composition locals, and sends clicks to
 * ActionHandler.handleClick. Clicks can come from the button itself or from its optional right
 * icon, and both go through one remembered MultipleEventsCutter in the composition's coroutine
 * scope.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.SearchButton
import com.belvarex.mole.blocks.ui.components.rememberSearchType
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.mole.extensions.toWWIcon
import com.belvarex.mole.blocks.util.ActionHandler

import timber.log.Timber

@Composable
fun SearchButtonUi(content: Block, modifier: Modifier = Modifier) {
    // If the data is not a SearchButton, the error is logged and nothing is drawn for this block.
    val block = content.data as? SearchButton ?: run {
        Timber.e(SearchButton::class.java.simpleName + " casting failed")
        return
    }
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    val coroutineScope = rememberCoroutineScope()
    val requestId = LocalRequestId.current
    // remember keeps one cutter across recompositions, so both click handlers share it.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    val searchType = rememberSearchType()

    // The design-system button is named in full because the imported block type SearchButton has
    // the same simple name.
    com.belvarex.designsystem.inputs.search.SearchButton(
        text = block.placeholderText,
        onClick = {
            multipleEventsCutter.processEventInScope(coroutineScope) {
                ActionHandler.handleClick(
                    block.searchAction,
                    context,
                    content.id,
                    requestId,
                    screenData
                )
            }
        },
        modifier = modifier,
        rightIconButton = block.iconButton?.let {
            // The right icon is built only when block.iconButton is non-null, and its click uses
            // the same block id, request id and screen data as the main button.
            SearchIconButtonModel(it.icon.toWWIcon(), it.description, {
                multipleEventsCutter.processEventInScope(coroutineScope) {
                    ActionHandler.handleClick(
                        it.action,
                        context,
                        content.id,
                        requestId,
                        screenData,
                    )
                }
            })
        },
        type = searchType,
    )
}
