/*
 * Stand-in for the collapsing-toolbar Compose library (me.onebone:toolbar-compose is not served), written from its
 * callers: the scaffold lays its toolbar above its body; as the body scrolls up the toolbar collapses (its progress goes
 * from 1, expanded, to 0), and it expands again as the body scrolls back down (EnterAlways at once, the others once the
 * body is back at its top).
 */
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged

enum class ScrollStrategy { EnterAlways, EnterAlwaysCollapsed, ExitUntilCollapsed }

@Stable
class CollapsingToolbarState {
    /** 1 when the toolbar is expanded, 0 when it is collapsed. */
    var progress by mutableFloatStateOf(1f)
        internal set
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

interface CollapsingToolbarScope

interface CollapsingToolbarScaffoldScope

private object ToolbarScope : CollapsingToolbarScope

private object BodyScope : CollapsingToolbarScaffoldScope

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    var toolbarHeight by remember { mutableIntStateOf(0) }
    val connection = remember(state, scrollStrategy, enabled) {
        object : NestedScrollConnection {
            private fun move(dy: Float): Offset {
                // Not enabled: the toolbar stays as it is, and the body takes every scroll.
                if (!enabled || toolbarHeight <= 0) return Offset.Zero
                val toolbarState = state.toolbarState
                val before = toolbarState.progress
                toolbarState.progress = (before + dy / toolbarHeight).coerceIn(0f, 1f)
                return Offset(0f, (toolbarState.progress - before) * toolbarHeight)
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0 || scrollStrategy == ScrollStrategy.EnterAlways) move(available.y) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) move(available.y) else Offset.Zero
        }
    }
    Column(modifier.nestedScroll(connection)) {
        Box(toolbarModifier.onSizeChanged { toolbarHeight = it.height }) { ToolbarScope.toolbar() }
        Box(Modifier.weight(1f)) { BodyScope.body() }
    }
}
