package com.belvarex.mole.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import java.util.UUID

/**
 * Used when no provider supplies a value higher in the tree.
 */
private val LocalRequestId: ProvidableCompositionLocal<UUID> = compositionLocalOf { UNKNOWN }
private val LocalMoleColorScheme: ProvidableCompositionLocal<MoleColorScheme> = compositionLocalOf { DEFAULT_COLOR_SCHEME }
private val LocalMoleHeaderColorScheme: ProvidableCompositionLocal<MoleColorScheme> = compositionLocalOf { DEFAULT_COLOR_SCHEME }
private val LocalIsGlpEnabled: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

@Composable
fun MoleContent(
    slug: MoleSlugWrapper,
    eagerLoad: Boolean = false,
    initialTab: MoleSlugWrapper? = null,
    viewModel: MoleContentViewModel = viewModel(),
    onContentLoaded: (MoleScreenHeaderState) -> Unit = { },
    onTabVisible: (MoleSlug) -> Unit = { },
) {
    val state by viewModel.state.collectAsState()
    val scrolledPlaceholderName by viewModel.scrolledPlaceHolderNameState.collectAsState()
    var headerState by remember { mutableStateOf<MoleScreenHeaderState?>(null) }
    // Load blocks every time [slug] changes.
    LaunchedEffect(slug) {
        viewModel.loadBlocks(slug = slug.slug)
    }

    // Track scroll_placeholder blocks to scroll to if needed
    LaunchedEffect(scrolledPlaceholderName) {
        scrolledPlaceholderName?.let { manifestBlockName ->
            val index = viewModel.fetchPlaceHolderPositionByName(
                manifestBlockName,
                headerState?.scrollState
            )

            // Stays true when a scroll container exists, even if the placeholder wasn't found. It
            // becomes false only when no header scroll state is available, so the request is not
            // reset then.
            var placeholderResolved = true
            when (val primaryHeaderState = headerState?.scrollState?.scrollState()) {
                is LazyListState -> {
                    // An index of -1 means the placeholder wasn't found. No scroll happens, but
                    // the request is still reset below.
                    if (index != -1) {
                        primaryHeaderState.animateScrollToItem(index = index)
                    }
                }

                is ScrollState -> {
                    if (index != -1) {
                        primaryHeaderState.animateScrollTo(index)
                    }
                }

                else -> placeholderResolved = false
            }
            if (placeholderResolved) {
                viewModel.resetScrollToPlaceholder()
            }
        }
    }
    // Keyed on onContentLoaded so the wrapper is rebuilt only when the callback changes. It
    // records the header so the placeholder scroll effect can reach its scroll state.
    val updatedOnHeaderLoaded = remember(onContentLoaded) {
        { newHeaderState: MoleScreenHeaderState ->
            headerState = newHeaderState
            onContentLoaded(newHeaderState)
        }
    }

    MoleContent(
        state = state,
        eagerLoad = eagerLoad,
        initialTab = initialTab,
        onHeaderLoaded = updatedOnHeaderLoaded,
        onTabVisible = onTabVisible,
        onShowGemHistoryClicked = { viewModel.loadBlocks(slug = slug.slug, it) }
    )
}
