/*
 * Carries a screen's server-supplied header together with its scroll state and colour scheme, and
 * turns the header's trailing slot into a MoleHeaderAction during composition.
 * trailingHeaderAction reads the request id, analytics screen data and Android context from
 * composition locals. It remembers a coroutine scope and an event cutter, then wraps the slot's
 * action in a click handler that passes through the cutter to ActionHandler.handleClick. Because
 * it uses composition locals and remember, it can only be called from composable code.
 */
package com.belvarex.mole.scaffold

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.mole.extensions.toWWIcon
import com.belvarex.mole.template.header.OneColorIconWithAction
import com.belvarex.mole.template.header.ScreenHeader
import com.belvarex.mole.template.header.TextWithAction
import java.util.UUID

/**
 * When no scroll state is passed, each instance gets its own fresh LazyListState, and that state
 * takes part in the data class's equality.
 */
data class MoleScreenHeaderState(internal val screenHeader: ScreenHeader? = null, val scrollState: ProjectScrollState = ProjectScrollState.Flat(LazyListState()), val responseColorScheme: MoleColorScheme? = null) {

    /**
     * Null whenever there is no header.
     */
    val title = screenHeader?.title

    @Composable
    fun trailingHeaderAction(): MoleHeaderAction? {
        // Yields null when there is no header or the header has no trailing slot.
        return screenHeader?.trailingActionSlot?.let { action ->
            val requestId = LocalRequestId.current
            val screenData = LocalAnalyticsScreenData.current
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()
            // remember keeps one cutter instance across recompositions, so every click handled
            // here goes through the same instance.
            val eventCutter = remember { MultipleEventsCutter.get() }
            val onClick: () -> Unit = {
                eventCutter.processEventInScope(coroutineScope) {
                    // A header without an id gets a new random UUID on every click, so separate
                    // clicks carry different ids.
                    ActionHandler.handleClick(action.action, context, screenHeader.id ?: UUID.randomUUID(), requestId, screenData)
                }
            }
            // The when's value is the lambda's result, so it must cover every slot subtype, and a
            // new slot type needs its own branch here. A missing icon description becomes an empty
            // string.
            when (action) {
                is TextWithAction -> MoleHeaderAction.Link(action.text, onClick)
                is OneColorIconWithAction -> MoleHeaderAction.Icons(
                    icons = listOf(
                        MoleHeaderAction.Icons.Action(
                            icon = action.icon.toWWIcon(),
                            contentDescription = action.contentDescription ?: "",
                            onClick = onClick
                        )
                    )
                )
            }
        }
    }

}
