package com.belvarex.mole.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.screen
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.toPrimarySegmentedPickerType
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.HasDrawer
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.api.model.toHeaderColorScheme
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.scaffold.ProjectScrollState
import com.belvarex.mole.search.ui.MoleSearchBar
import com.belvarex.mole.search.ui.SearchButtonState
import com.belvarex.mole.search.ui.state.SearchResultState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WithColorScheme
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import kotlinx.collections.immutable.toPersistentList

/**
 * Null when no header scheme is provided by an enclosing composable.
 */
val LocalMoleHeaderColorScheme = compositionLocalOf<MoleColorScheme?> { null }

/**
 * Shows a loaded mole project as a flat, search or tabbed screen, tracking it for analytics.
 */
@Composable
private fun LoadedMoleContent(
  state: MoleContentState.Success,
  eagerLoad: Boolean,
  initialTab: MoleSlugWrapper?,
  searchState: SearchResultState? = null,
  searchButtonState: SearchButtonState? = null,
  textFieldState: TextFieldState = rememberTextFieldState(),
  isPaginationLoading: Boolean = false,
  onRefresh: (clearCacheData: Boolean) -> Unit,
  onContentLoaded: (MoleScreenHeaderState) -> Unit,
  onTabVisible: (slug: MoleSlug) -> Unit = {},
  onLoadMore: () -> Unit = {}
) {
  val analytics = LocalContext.current.appComponent.analytics()
  val response = state.response
  val sanitizedScreenName = remember(response.screenId, state.slug) {
    // Prefers the response's screen id and only falls back to the slug, so a response with no
    // screen id and a null slug throws here.
    ScreenName(response.screenId ?: state.slug!!.toSanitizedScreenNameValue())
  }
  when (response) {
    is MoleProjectResponse.Flat -> {
      screen(
        analytics = analytics,
        value = sanitizedScreenName,
        gruid = response.gruid,
        requestId = response.requestId,
        productAreas = response.productAreas,
        isStale = response.isStale
      ) {
        val oneTrustVisibilityTrackingBus = rememberLifecycleAwareBlockImpressionTrackBus()
        // Keyed on the request id, so a new response rebuilds the block list while recompositions
        // of the same response reuse it.
        val visibleScreenInfo = remember(response.requestId.toString()) {
          BlockList(response.blocks)
        }
        val alwaysShownBlocks = remember(response.requestId.toString()) {
          response.upperContent?.let { BlockList(it) }
        }
        // With eagerLoad a plain ScrollState is used instead of a lazy list state, and the chosen
        // state is passed down to the content.
        val scrollState = if (eagerLoad) rememberScrollState() else rememberLazyListState()
        val flatState = remember(response.requestId.toString()) {
          ProjectScrollState.Flat(scrollState)
        }
        // Reports the header once per response, not on every recomposition.
        LaunchedEffect(response.requestId.toString()) {
          onContentLoaded(MoleScreenHeaderState(response.header, flatState))
        }
        // A response with no blocks shows the empty-state error screen, and its retry asks for a
        // refresh that clears cached data.
        if (visibleScreenInfo.isEmpty()) {
          MoleErrorScreen(
            slug = state.slug,
            value = ScreenName("mole_empty"),
            onRetryAction = remember(onRefresh) { { onRefresh(true) } }
          )
        } else if (alwaysShownBlocks != null) {
          ScrollOverMoleContent(
            upperBlocks = alwaysShownBlocks,
            lowerBlocks = visibleScreenInfo,
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            loadState = scrollState,
            onImpressionTracked = { blockIds -> oneTrustVisibilityTrackingBus.track(blockIds) }
          )
        } else {
          BasicMoleContent(
            blockList = visibleScreenInfo,
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            loadState = scrollState,
            onImpressionTracked = { blockIds -> oneTrustVisibilityTrackingBus.track(blockIds) }
          )
        }
      }
    }
    is MoleProjectResponse.SearchScreenResponse -> {
      screen(
        analytics = analytics,
        value = sanitizedScreenName,
        gruid = response.gruid,
        requestId = response.requestId,
        productAreas = response.productAreas,
        isStale = response.isStale
      ) {
        val oneTrustVisibilityTrackingBus = rememberLifecycleAwareBlockImpressionTrackBus()
        val visibleScreenInfo = remember(response.requestId.toString()) {
          BlockList(response.blocks)
        }
        // Null means no search has produced a result yet, and Empty maps to an empty list.
        val listFromSearch = when (searchState) {
          is SearchResultState.SearchSuccess -> {
            searchState.blockList
          }

          is SearchResultState.Empty -> BlockList()

          null -> null
        }
        val searchField = response.searchField
        val scrollState = rememberLazyListState()
        val flatState = remember(response.requestId.toString()) {
          ProjectScrollState.Flat(scrollState)
        }
        LaunchedEffect(response.requestId.toString()) {
          onContentLoaded(MoleScreenHeaderState(response.header, flatState))
        }
        Column(
          modifier = Modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          MoleSearchBar(
            searchField = searchField,
            searchButtonState = searchButtonState,
            textFieldState = textFieldState
          )
          // Only a successful search shows a block list; with no search state just the search bar
          // is shown.
          when (searchState) {
            is SearchResultState.Empty -> {
              MoleSearchEmptyScreen(searchQuery = searchState.query)
            }

            is SearchResultState.SearchSuccess ->
              BasicMoleContent(
                blockList = listFromSearch ?: visibleScreenInfo,
                isRefreshing = state.isRefreshing,
                onRefresh = onRefresh,
                loadState = scrollState,
                isPaginationLoading = isPaginationLoading,
                onLoadMore = onLoadMore,
                onImpressionTracked = { blockIds -> oneTrustVisibilityTrackingBus.track(blockIds) }
              )

            else -> {}
          }
        }
      }
    }
    is MoleProjectResponse.Tabbed -> {
      val tabs = response.tabs
      // Each tab's scroll state is remembered by its position in this loop, so a tab keeps its
      // scroll position only while the tab count and order stay the same.
      val tabsState = tabs.map { tab ->
        MoleTabState(
          tab = tab,
          scrollState = rememberLazyListState()
        )
      }
      // Keyed on the initial tab's slug, so a different initial tab resets the selection and keeps
      // it across recompositions otherwise.
      val selectedTabIndex = remember(initialTab?.slug) {
        mutableIntStateOf(findSelectedTabIndex(tabsState, initialTab))
      }
      // Keyed on the state holder, not its value, so selectedIndex stays at the index it was
      // created with; tab switches pass a copy with the new index instead.
      val selectedTabState = remember(selectedTabIndex) {
        ProjectScrollState.Tabbed(
          scrollStates = tabsState.map { it.scrollState }.toPersistentList(),
          selectedIndex = selectedTabIndex.intValue
        )
      }
      // On each new response, reports the selected tab as visible before pushing the header state.
      LaunchedEffect(response.requestId) {
        onTabVisible(tabs[selectedTabIndex.intValue].slug)
        onContentLoaded(MoleScreenHeaderState(response.header, selectedTabState))
      }
      // The index is updated before tracking, and the event is sent for the previous tab's screen
      // with the new tab's screen id as its payload.
      val updateSelectedTab: (item: Int, previousItem: Int) -> Unit = remember {
        { item, previousItem ->
          selectedTabIndex.intValue = item
          val oldScreenId = screenIdForTab(previousItem, response)
          val newScreenId = screenIdForTab(item, response)
          val action = AnalyticsEvent.Action.TopTabSelect(newScreenId)
          analytics.forScreen(oldScreenId).track(action)
          onTabVisible(tabs[item].slug)
          onContentLoaded(MoleScreenHeaderState(response.header, selectedTabState.copy(selectedIndex = item)))
        }
      }
      // Rebuilt on a new response or a change in the refreshing flag, so the tabs' pull-to-refresh
      // indicator stays current.
      val bdsMoleTabs = remember(response.requestId.toString(), state.isRefreshing) {
        createBDSMoleTabs(
          state.slug!!,
          tabsState.toPersistentList(),
          onRefresh,
          state.isRefreshing,
          response.gruid
        )
      }

      // The header colours also depend on whether the hosting context has a drawer.
      WithColorScheme(LocalMoleHeaderColorScheme.current.toHeaderColorScheme(LocalContext.current is HasDrawer)) {
        Box(
          modifier = Modifier
            .fillMaxSize()
            .background(color = WWTheme.localColorScheme.current.background().colorRef),
          contentAlignment = Alignment.TopStart
        ) {
          SegmentedPicker(
            tabs = bdsMoleTabs,
            type = WWTheme.localColorScheme.current.toPrimarySegmentedPickerType(),
            selectedTab = selectedTabIndex.intValue,
            contentPadding = WWPaddingValues(all = Spacing8),
            onSelectedTabChanged = updateSelectedTab
          )
        }
      }
    }
    else -> {}
  }
}
