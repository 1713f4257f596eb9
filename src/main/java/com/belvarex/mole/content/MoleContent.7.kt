package com.belvarex.mole.content

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.search.ui.SearchButtonState
import com.belvarex.mole.search.ui.state.SearchResultState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import java.util.UUID

/**
 * Without a provider, each default is a fresh random id.
 */
val LocalRequestId = compositionLocalOf { UUID.randomUUID() }
val LocalMoleColorScheme = compositionLocalOf { MoleColorScheme.LIGHT }
val LocalMoleHeaderColorScheme = compositionLocalOf { MoleColorScheme.LIGHT }
val LocalIsGlpEnabled = compositionLocalOf { false }

/**
 * Uses the tab's own screenId when set; otherwise builds "<project>_<tab>" from both sanitized
 * slugs, so project "a" and tab "b" give "a_b". The index must be within response.tabs or the
 * lookup throws.
 */
private fun screenIdForTab(index: Int, response: MoleProjectResponse.Tabbed): ScreenName {
    val screenId = response.tabs[index].screenId
    return if (screenId != null) {
        ScreenName(screenId)
    } else {
        val slug = response.projectSlug.toSanitizedScreenNameValue()
        val tabSlug = response.tabs[index].slug.toSanitizedScreenNameValue()
        ScreenName("${slug}_$tabSlug")
    }
}

@Composable
fun MoleContent(
    state: MoleContentState,
    eagerLoad: Boolean = false,
    initialTab: MoleSlugWrapper?,
    searchState: SearchResultState? = null,
    searchButtonState: SearchButtonState? = null,
    textFieldState: TextFieldState = rememberTextFieldState(),
    isPaginationLoading: Boolean = false,
    onContentLoaded: (MoleScreenHeaderState) -> Unit,
    onTabVisible: (MoleSlug) -> Unit = {},
    onLoadMore: () -> Unit = {},
    loadBlocks: (eagerFetch: Boolean) -> Unit
) {

    // Any other state renders nothing.
    when (state) {
        is MoleContentState.Success -> {
            MoleSuccessScreen(
                state,
                eagerLoad,
                initialTab,
                searchState,
                searchButtonState,
                textFieldState,
                isPaginationLoading,
                onContentLoaded,
                // Reloads requested by the success screen always load eagerly
                { _ -> loadBlocks(true) },
                onTabVisible,
                onLoadMore
            )
        }

        is MoleContentState.Error -> {
            // A retry from the error screen always loads eagerly, like success-screen reloads.
            MoleErrorScreen(
                state.slug,
                ScreenName("mole_error"),
                { loadBlocks(true) }
            )
        }

        is MoleContentState.Loading -> {
            BalanceMoleLoadingScreen()
        }

        else -> {}
    }
}

private fun List<MoleTabState>.findSelectedTabIndex(
    selectedTabSlug: MoleSlugWrapper?
): Int {
    // Falls back to the first tab when no slug was requested or none matches. An empty list also
    // yields 0, which callers must not use as an index.
    val index = indexOfFirst { tabState ->
        tabState.tab.slug == selectedTabSlug?.slug
    }.takeIf { it != -1 } ?: 0

    return index
}

private fun createBDSMoleTabs(
    projectSlug: MoleSlug,
    tabs: ImmutableList<MoleTabState>,
    onRefresh: (Boolean) -> Unit,
    isRefreshing: Boolean,
    projectGruid: Gruid,
): ImmutableList<Tab> {
    // Tabs keep the order of the given states, so indexes from findSelectedTabIndex still line up.
    val tabs = tabs.map { tabState ->
        Tab(
            title = tabState.tab.title,
        ) {
            TabsScreenCreator(
                projectSlug,
                tabState.tab,
                isRefreshing,
                onRefresh,
                tabState.scrollState,
                projectGruid,
            )
        }
    }.toPersistentList()
    return tabs
}
