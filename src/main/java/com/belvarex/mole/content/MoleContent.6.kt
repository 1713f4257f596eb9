package com.belvarex.mole.content

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.ProjectTab
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.search.ui.SearchButtonState
import com.belvarex.mole.search.ui.state.SearchResultState
import java.util.UUID

/**
 * Null outside any provider; tabs override it with their own request id.
 */
val LocalRequestId =
    compositionLocalOf<UUID?> { null }

/**
 * [MoleColorScheme] to use for rendering general UI components.
 */
@InternalMoleApi
val LocalMoleColorScheme = compositionLocalOf<MoleColorScheme?> { null }

// LocalMoleColorScheme is expected to change regularly between [MoleColorScheme.LIGHT] and [MoleColorScheme.DARK].
// Meanwhile, [LocalMoleHeaderColorScheme] is expected to remain consistent while, regardless of [LocalMoleColorScheme].
// If both were to change at the same time, the header don't render/animate properly (specifically, the FAB animation).
/**
 * [MoleColorScheme] to use for rendering [MoleHeader]. 
 */
@InternalMoleApi
val LocalMoleHeaderColorScheme = compositionLocalOf<MoleColorScheme?> { null }

/**
 * Null means no provider above; inside a success screen it is always a non-null value.
 */
@InternalMoleApi
val LocalIsGlpEnabled =
    compositionLocalOf<Boolean?> { null }

@Composable
private fun MoleSuccessScreen(
    state: MoleContentState.Success,
    eagerLoad: Boolean,
    initialTab: MoleSlugWrapper,
    searchState: SearchResultState? = null,
    searchButtonState: SearchButtonState? = null,
    textFieldState: TextFieldState = rememberTextFieldState(),
    isPaginationLoading: Boolean = false,
    onContentLoaded: (headerState: MoleScreenHeaderState) -> Unit,
    onRefresh: (isTabSelected: Boolean) -> Unit,
    onTabVisible: (projectSlug: MoleSlug) -> Unit = {},
    onLoadMore: () -> Unit = {},
) {
    val context = LocalContext.current
    val appComponent = context.getAppComponent()
    val userBlocking = appComponent.userManager().userBlocking

    // Missing color schemes fall back to DEFAULT, and the GLP flag is false when there is no
    // blocking info, so descendants never read the null defaults here.
    CompositionLocalProvider(
        LocalRequestId provides state.response.requestId,
        LocalMoleColorScheme provides (state.response.colorScheme ?: MoleColorScheme.DEFAULT),
        LocalMoleHeaderColorScheme provides (state.response.headerColorScheme() ?: MoleColorScheme.DEFAULT),
        LocalIsGlpEnabled provides (userBlocking?.isGlpEnabled() ?: false)
    ) {
        LoadedMoleContent(
            state = state,
            eagerLoad = eagerLoad,
            initialTab = initialTab,
            searchState = searchState,
            searchButtonState = searchButtonState,
            textFieldState = textFieldState,
            isPaginationLoading = isPaginationLoading,
            onRefresh = onRefresh,
            onContentLoaded = onContentLoaded,
            onTabVisible = onTabVisible,
            onLoadMore = onLoadMore
        )
    }
}

@ExperimentalMaterial3Api
@OptIn(InternalMoleApi::class)
@Composable
private fun TabsScreenCreator(
    projectSlug: MoleSlug,
    tab: ProjectTab,
    isRefreshing: Boolean,
    onRefresh: (Boolean) -> Unit,
    scrollState: LazyListState,
    projectGruid: Gruid,
) {
    val dataSource = tab.requestId.toString()

    // Keyed on the tab's request id, so the list is rebuilt only when a new response arrives; a
    // changed block list with the same id keeps the old one.
    val blockList = remember(dataSource) {
        BlockList(list = tab.blocks)
    }

    val upperContent = tab.upperContent
    // Null when the tab has no upper content; shares the same request-id key as the main block
    // list.
    val upperContentBlocks = remember(dataSource) {
        upperContent?.let { BlockList(list = upperContent) }
    }

    // Without a screen id, the screen name is built from the project and tab slugs.
    val screenName = tab.screenId?.let { id ->
        remember(id) { ScreenName(id) }
    } ?: remember(tab.slug) {
        // Both slugs are sanitized before joining, giving "<project>_<tab>"; keyed on the tab slug
        // only, so a changed project slug does not rebuild it.
        ScreenName(projectSlug.toSanitizedScreenNameValue() + "_" + tab.slug.toSanitizedScreenNameValue())
    }

    val analytics = LocalContext.current.getAppComponent().analytics()
    // Cached tabs are reported as such through isStale, and the project's gruid is forced onto the
    // screen event.
    analytics.screen(
        screenName = screenName,
        forcedGruid = projectGruid,
        analyticsContext = tab.productAreas,
        isFromCache = tab.isStale,
        requestId = tab.requestId
    ) {
        val lifecycleAwareBlockImpressionTrackOperator =
            rememberLifecycleAwareBlockImpressionTrackBus()

        // Overrides the response-level request id so blocks inside a tab report the id of the
        // tab's own request rather than the screen's.
        CompositionLocalProvider(
            LocalRequestId provides tab.requestId
        ) {
            tabsScreenCreatorContent(
                blockList,
                projectSlug,
                onRefresh,
                upperContentBlocks,
                isRefreshing,
                scrollState,
                lifecycleAwareBlockImpressionTrackOperator
            )
        }
    }

}
