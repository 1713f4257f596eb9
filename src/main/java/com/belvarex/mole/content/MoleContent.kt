/*
 * Renders a mole project from view model state, dispatching to a loader, an error screen or a
 * loaded layout. The stateful MoleContent collects the view model flows, loads blocks when the
 * slug changes, keeps the last header state that the content reports and uses it to scroll to a
 * requested placeholder; it then delegates to the stateless MoleContent. The success path first
 * provides composition locals for the request id, colour schemes and the GLP flag, and then
 * LoadedMoleContent picks a flat, search or tabbed layout from the response type. MoleBlockList
 * renders blocks in an eager scrolling Column for a ScrollState or in a LazyColumn for a
 * LazyListState. Visible block ids are posted to an impression tracking bus, and onLoadMore is
 * called when the list nears or reaches its end.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.screen
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.navigation.segmentedpicker.toPrimarySegmentedPickerType
import com.belvarex.designsystem.templates.ScrollOverScreen
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.HasDrawer
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.R
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.api.model.ProjectTab
import com.belvarex.mole.api.model.toContentColorScheme
import com.belvarex.mole.api.model.toHeaderColorScheme
import com.belvarex.mole.blocks.Placeholder
import com.belvarex.mole.extensions.compose
import com.belvarex.mole.plugin
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.scaffold.ProjectScrollState
import com.belvarex.mole.search.ui.MoleSearchBar
import com.belvarex.mole.search.ui.SearchButtonState
import com.belvarex.mole.search.ui.state.SearchResultState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WithColorScheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing84
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Stateful entry point for a project. Placeholder scrolling depends on a header state that the
 * content has already reported through onContentLoaded, because the scroll target comes from that
 * header's scroll state.
 */
@Composable
fun MoleContent(
    slug: MoleSlugWrapper,
    eagerLoad: Boolean = false,
    initialTab: MoleSlugWrapper? = null,
    viewModel: MoleContentViewModel = viewModel(),
    onContentLoaded: (MoleScreenHeaderState) -> Unit = { },
    onTabVisible: (MoleSlug) -> Unit = { },
) {
    // Both view model flows are collected with collectAsState, so every emission recomposes this
    // function.
    val state by viewModel.state.collectAsState()
    val scrolledPlaceholderName by viewModel.scrolledPlaceHolderNameState.collectAsState()
    // Stays null until the loaded content calls updatedOnHeaderLoaded; while it is null, a
    // placeholder request ends in the else branch below and stays pending.
    var headerState by remember { mutableStateOf<MoleScreenHeaderState?>(null) }
    // Load blocks every time [slug] changes.
    LaunchedEffect(slug) {
        viewModel.loadBlocks(slug = slug.slug)
    }

    // Track scroll_placeholder blocks to scroll to if needed
    LaunchedEffect(scrolledPlaceholderName) {
        // A null name does nothing. A new name restarts the effect and cancels any scroll
        // animation still running. Because the effect is keyed only on the name, a header that
        // arrives later does not re-run it.
        scrolledPlaceholderName?.let { manifestBlockName ->
            val index = viewModel.fetchPlaceHolderPositionByName(
                manifestBlockName,
                headerState?.scrollState
            )

            // Means that the scroll state type was recognised, even when no scroll happened. For
            // example, an index of -1 with a LazyListState skips the scroll but still clears the
            // request.
            var placeholderResolved = true
            // The header's primary scroll state decides how the position is used: as an item index
            // for a lazy list, or as a pixel offset for a ScrollState.
            when (val primaryHeaderState = headerState?.scrollState?.scrollState()) {
                is LazyListState -> {
                    if (index != -1) {
                        primaryHeaderState.animateScrollToItem(index = index)
                    }
                }

                is ScrollState -> {
                    if (index != -1) {
                        // animateScrollTo takes pixels, so in this case the value returned for the
                        // placeholder is treated as a pixel offset, not as an item index.
                        primaryHeaderState.animateScrollTo(index)
                    }
                }

                else -> placeholderResolved = false
            }
            if (placeholderResolved) {
                // Clears the pending name in the view model so that the effect is not driven by
                // the same request again.
                viewModel.resetScrollToPlaceholder()
            }
        }
    }
    // The lambda is remembered per onContentLoaded instance. It stores the header locally for
    // placeholder scrolling before it forwards the header to the caller.
    val updatedOnHeaderLoaded = remember(onContentLoaded) {
        { newHeaderState: MoleScreenHeaderState ->
            headerState = newHeaderState
            onContentLoaded(newHeaderState)
        }
    }

    // The stateless overload receives loadBlocks with the slug already bound; the Boolean it
    // passes on is the eager-fetch flag.
    MoleContent(
        state = state,
        eagerLoad = eagerLoad,
        initialTab = initialTab,
        onContentLoaded = updatedOnHeaderLoaded,
        onTabVisible = onTabVisible,
        loadBlocks = { viewModel.loadBlocks(slug = slug.slug, it) }
    )
}

/**
 * A full-screen loading state with a centred [CoinLoader].
 */
@Composable
private fun BalanceMoleLoadingScreen() {
    // Fills the screen so that the loader can be centred in all available space.
    Box(modifier = Modifier.fillMaxSize()) {
        CoinLoader(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("loadingIndicator")
        )
    }
}

/**
 * Basic Mole Content: renders the blocks inside a pull-to-refresh wrapper.
 * It also records the newly visible blocks given the current viewport.
 *
 * @param blocks A list of MoleBlocks to be rendered in the content.
 * @param isRefreshing Boolean indicating whether the content is currently in a refreshing state.
 * @param onRefresh A callback function to be called when the content is pulled to refresh.
 * @param scrollState The ScrollableState to be used for the content.
 * @param onItemsSeen Callback invoked when items become visible.
 *
 */
@Composable
internal fun BasicMoleContent(
    blocks: BlockList,
    isRefreshing: Boolean,
    onRefresh: (Boolean) -> Unit,
    scrollState: ScrollableState,
    isPaginationLoading: Boolean = false,
    onLoadMore: () -> Unit = {},
    onItemsSeen: (List<String>) -> Unit
) {
    // Used for the delayed refresh below; the scope, and any delay still pending, is cancelled
    // when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    WithColorScheme(LocalMoleColorScheme.current.toContentColorScheme()) {
        // The refresh indicator state is remembered per isRefreshing value, so the spinner follows
        // the caller's flag.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = {
                if (!blocks.isNullOrEmpty()) {
                    // When there are blocks, a pull always asks for a refresh with true.
                    onRefresh(true)
                } else {
                    // Fake refresh to call onRefresh after 3s
                    coroutineScope.launch {
                        // With no blocks, the refresh call waits 3000 ms before it calls
                        // onRefresh(true).
                        delay(3000)
                        onRefresh(true)
                    }
                }
            }
        ) {
            // An empty or null list renders nothing inside the refresh wrapper, and no prefetch
            // tracking runs.
            if (!blocks.isNullOrEmpty()) {
                // Stops onLoadMore from being called again on each emission while the user keeps
                // scrolling near the end. It is cleared when scrolling stops, while pagination is
                // loading, or when the viewport moves away from the end.
                var pendingPrefetch by remember { mutableStateOf(false) }

                // onLoadMore is not passed here, so MoleBlockList's own end-of-list callback is
                // its no-op default, and the effect below is this function's only route to
                // onLoadMore.
                MoleBlockList(
                    blocks,
                    state = scrollState
                )

                // Restarts when the blocks, the scroll state or the loading flag change. While a
                // page is loading, it only clears the guard and stops watching.
                LaunchedEffect(blocks, scrollState, isPaginationLoading) {
                    if (isPaginationLoading) {
                        pendingPrefetch = false
                        return@LaunchedEffect
                    }

                    // Builds a flow of (isScrolling, last visible index) pairs;
                    // distinctUntilChanged lets only changed pairs through.
                    when (scrollState) {
                        is LazyListState -> {
                            snapshotFlow {
                                scrollState.isScrollInProgress to (scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1)
                            }
                        }

                        is LazyGridState -> {
                            snapshotFlow {
                                scrollState.isScrollInProgress to (scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1)
                            }
                        }

                        else -> {
                            snapshotFlow {
                                // A non-lazy state has no item indices, so 0 is used. With 3
                                // blocks the threshold is -1, so any scroll triggers a prefetch;
                                // with 10 blocks the threshold is 6, so it never does.
                                scrollState.isScrollInProgress to 0
                            }
                        }
                    }
                        .distinctUntilChanged()
                        .collectLatest { (isScrolling, lastVisibleIndex) ->
                            if (!isScrolling) {
                                // Clearing the guard when scrolling stops lets the next scroll
                                // near the end request another page.
                                pendingPrefetch = false
                                return@collectLatest
                            }

                            // Prefetches within the last four items. For example, with 20 blocks
                            // lastIndex is 19, so a last visible index of 16 or more qualifies.
                            val shouldPrefetch =
                                lastVisibleIndex >= blocks.lastIndex - 3

                            if (shouldPrefetch && !pendingPrefetch) {
                                // The guard is set before the call, so later emissions inside the
                                // threshold during the same scroll do not call onLoadMore again.
                                pendingPrefetch = true
                                onLoadMore()
                            }

                            if (!shouldPrefetch) {
                                // Leaving the threshold re-arms prefetch for the next approach to
                                // the end.
                                pendingPrefetch = false
                            }
                        }
                }
            }
        }
    }

    // Only lazy lists report visible indices here, using a 0.5f threshold. Eager columns track
    // visibility themselves inside MoleBlockListEagerColumn, so this list stays empty for them.
    val visibleItemsWithThreshold = if (scrollState is LazyListState) {
        scrollState.visibleItemsWithThreshold(threshold = 0.5f)
    } else {
        emptyList()
    }

    LaunchedEffect(visibleItemsWithThreshold) {
        // Indices at or past blocks.size are dropped. With 5 blocks, the pagination loader item
        // that MoleBlockListLazyColumn appends has index 5 and is filtered out.
        val uniqueIdentifiableItems = visibleItemsWithThreshold.mapNotNull { index ->
            if (index < blocks.size) blocks[index].id.toString() else null
        }

        // The callback is called even with an empty list, for example when nothing crosses the
        // threshold.
        onItemsSeen(uniqueIdentifiableItems)
    }
}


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
  onLoadMore: () -> Unit = {},
  onKeyboardSearch: () -> Unit = {}
) {
  val analytics = LocalContext.current.appComponent.analytics()
  val response = state.response
  // The response's screenId is preferred. Without one, state.slug must be non-null, because the !!
  // throws otherwise.
  val sanitizedScreenName = remember(response.screenId, state.slug) {
    ScreenName(response.screenId ?: state.slug!!.toSanitizedScreenNameValue())
  }
  when (response) {
    is MoleProjectResponse.Flat -> {
      // The flat layout is composed inside the screen wrapper, using the sanitized screen name.
      screen(
        analyticsService = analytics,
        screenName = sanitizedScreenName
      ) {
        // The list composables below post the ids of visible blocks to this bus through
        // onItemsSeen.
        val oneTrustVisibilityTrackingBus = rememberLifecycleAwareBlockImpressionTrackBus()
        // Keyed on the request id string, so a new response rebuilds the block list, while
        // recompositions for the same request reuse it.
        val visibleScreenInfo = remember(response.requestId.toString()) {
          BlockList(response.blocks)
        }
        val alwaysShownBlocks = remember(response.requestId.toString()) {
          // Null when the response has no upper content; a non-null value selects the scroll-over
          // layout.
          response.upperContent?.let { BlockList(it) }
        }
        // Eager loading uses a ScrollState, which composes every block in a Column; otherwise a
        // LazyListState is used. MoleBlockList dispatches on this type.
        val scrollState = if (eagerLoad) rememberScrollState() else rememberLazyListState()
        // Remembered per request, so it keeps the scroll state instance that existed when that
        // request first composed.
        val flatState = remember(response.requestId.toString()) {
          ProjectScrollState.Flat(scrollState)
        }
        LaunchedEffect(response.requestId.toString()) {
          // Reported once per request id. This is how the stateful MoleContent obtains the header
          // used for placeholder scrolling.
          onContentLoaded(MoleScreenHeaderState(response.header, flatState))
        }
        // A response with no blocks shows the error screen under the name mole_empty, and its
        // retry refreshes with true.
        if (visibleScreenInfo.isEmpty()) {
          MoleErrorScreen(
            slug = state.slug,
            screenName = ScreenName("mole_empty"),
            onRetry = remember(onRefresh) { { onRefresh(true) } }
          )
        } else if (alwaysShownBlocks != null) {
          ScrollOverMoleContent(
            upperContent = alwaysShownBlocks,
            blocks = visibleScreenInfo,
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            scrollState = scrollState,
            onItemsSeen = { blockIds -> oneTrustVisibilityTrackingBus.postViewEvent(blockIds) }
          )
        } else {
          // Without upper content, the plain list is used, with no pagination arguments.
          BasicMoleContent(
            blocks = visibleScreenInfo,
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            scrollState = scrollState,
            onItemsSeen = { blockIds -> oneTrustVisibilityTrackingBus.postViewEvent(blockIds) }
          )
        }
      }
    }
    is MoleProjectResponse.SearchScreenResponse -> {
      screen(
        analyticsService = analytics,
        screenName = sanitizedScreenName
      ) {
        val oneTrustVisibilityTrackingBus = rememberLifecycleAwareBlockImpressionTrackBus()
        val visibleScreenInfo = remember(response.requestId.toString()) {
          BlockList(response.blocks)
        }
        // Maps the search state to the blocks to show: search results on success, an empty list
        // when nothing matched, and null when no search result exists yet.
        val listFromSearch = when (searchState) {
          is SearchResultState.SearchSuccess -> {
            searchState.blocks
          }

          is SearchResultState.Empty -> BlockList()

          null -> null
        }
        val searchField = response.searchField
        // Search results always use a lazy list, whatever eagerLoad is.
        val scrollState = rememberLazyListState()
        val flatState = remember(response.requestId.toString()) {
          ProjectScrollState.Flat(scrollState)
        }
        LaunchedEffect(response.requestId.toString()) {
          // As in the flat case, the header is reported once per request id.
          onContentLoaded(MoleScreenHeaderState(response.header, flatState))
        }
        Column(
          modifier = Modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          MoleSearchBar(
            searchClient = searchField,
            searchButtonState = searchButtonState,
            textFieldState = textFieldState,
            onKeyboardSearch = onKeyboardSearch
          )
          // Only a successful search renders a block list, with pagination. An empty result shows
          // the no-results screen, and a null state shows only the search bar.
          when (searchState) {
            is SearchResultState.Empty -> {
              MoleSearchEmptyScreen(query = searchState.query)
            }

            is SearchResultState.SearchSuccess ->
              BasicMoleContent(
                blocks = listFromSearch ?: visibleScreenInfo,
                isRefreshing = state.isRefreshing,
                onRefresh = onRefresh,
                scrollState = scrollState,
                isPaginationLoading = isPaginationLoading,
                onLoadMore = onLoadMore,
                onItemsSeen = { blockIds -> oneTrustVisibilityTrackingBus.postViewEvent(blockIds) }
              )

            else -> {}
          }
        }
      }
    }
    is MoleProjectResponse.Tabbed -> {
      val tabs = response.tabs
      // Each tab gets its own LazyListState. Because rememberLazyListState is called in a loop,
      // the tab count must stay the same across recompositions for the remembered slots to line
      // up.
      val tabsState = tabs.map { tab ->
        MoleTabState(
          tab = tab,
          scrollState = rememberLazyListState()
        )
      }
      // Keyed on the initial tab's slug, so a different initial tab resets the selection. An
      // unknown or null slug selects index 0.
      val selectedTabIndex = remember(initialTab?.slug) {
        mutableIntStateOf(tabsState.findSelectedTabIndex(initialTab))
      }
      // Keyed on the MutableIntState object, not its value, so the index stored here is the one at
      // creation. Later selections send a copy that carries the new index.
      val selectedTabState = remember(selectedTabIndex) {
        ProjectScrollState.Tabbed(
          scrollStates = tabsState.map { it.scrollState }.toPersistentList(),
          selectedTabIndex = selectedTabIndex.intValue
        )
      }
      // On each new request id, reports the current tab as visible, then reports the header with
      // the tabbed scroll state.
      LaunchedEffect(response.requestId) {
        onTabVisible(tabs[selectedTabIndex.intValue].slug)
        onContentLoaded(MoleScreenHeaderState(response.header, selectedTabState))
      }
      // Called with the new and previous tab indices. It updates the selection, records
      // TopTabSelect with the new tab's screen name against the previous tab's screen, and then
      // notifies the caller.
      val updateSelectedTab: (item: Int, previousItem: Int) -> Unit = remember(response, selectedTabIndex, selectedTabState) {
        { item, previousItem ->
          selectedTabIndex.intValue = item
          val oldScreenId = screenIdForTab(previousItem, response)
          val newScreenId = screenIdForTab(item, response)
          val action = AnalyticsEvent.Action.TopTabSelect(newScreenId.value)
          analytics.forScreen(oldScreenId).track(action)
          onTabVisible(tabs[item].slug)
          onContentLoaded(MoleScreenHeaderState(response.header, selectedTabState.copy(selectedTabIndex = item)))
        }
      }
      // Rebuilt when the request id or the refreshing flag changes, because the tab content
      // lambdas capture isRefreshing and onRefresh.
      val bdsMoleTabs = remember(response.requestId.toString(), state.isRefreshing) {
        createBDSMoleTabs(
          state.slug!!,
          tabsState.toPersistentList(),
          onRefresh,
          state.isRefreshing,
          response.gruid
        )
      }

      // The header colour scheme changes depending on whether the hosting context implements
      // HasDrawer.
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
            selectedTabIndex = selectedTabIndex.intValue,
            contentPadding = WWPaddingValues(all = Spacing8),
            onSelectedTabChanged = updateSelectedTab
          )
        }
      }
    }
    else -> {}
  }
}

@Composable
private fun MoleBlockListEagerColumn(
    blocks: BlockList,
    scrollState: ScrollState,
    modifier: Modifier,
) {
    // A plain mutable list, not Compose state: changing it does not recompose. It holds the ids
    // that are currently visible across all visibility callbacks for the life of this composable.
    val visibleItems = remember { mutableListOf<String>() }
    val blockImpressionTrackBus = rememberLifecycleAwareBlockImpressionTrackBus()

    // A Column composes every block at once; vertical scrolling comes from the given ScrollState.
    Column(
        modifier = modifier
            .testTag("BDS Block List")
            .verticalScroll(scrollState)
            .background(WWTheme.LocalColorScheme.current.background().colorRef)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        blocks.forEach {
            // Keeps the ids of the currently visible blocks and reports them for impression tracking.
            it.compose(modifier = Modifier.fillMaxWidth().isItemVisibleInParentVerticalBoundsWithThreshold(50) { isItemVisible ->
                if (isItemVisible) {
                    // The argument 50 passed to the visibility modifier decides when a block
                    // counts as visible. Adding or removing by id keeps the list in step with the
                    // callbacks.
                    visibleItems.add(it.id.toString())
                } else {
                    visibleItems.remove(it.id.toString())
                }

                // The whole current list is posted each time any block's visibility changes.
                blockImpressionTrackBus.postViewEvent(visibleItems)
            })
        }
    }
}

@Composable
private fun MoleBlockListLazyColumn(
    blocks: BlockList,
    scrollState: LazyListState,
    isPaginationLoading: Boolean = false,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier
            .testTag("BDS Block List")
            .background(WWTheme.LocalColorScheme.current.background().colorRef)
            .fillMaxSize(),
        state = scrollState,
    ) {
        // Keys combine the id and the position, so repeated ids still give unique keys. For
        // example, id X at positions 0 and 3 gives X_0 and X_3. Moving a block changes its key.
        blocks.forEachIndexed { index, block ->
            if (block.isStickyHeader) {
                // Blocks flagged isStickyHeader stay pinned while the items that follow them
                // scroll.
                stickyHeader(key = "${block.id}_$index") {
                    MoleBlockListItem(block)
                }
            } else {
                item(key = "${block.id}_$index") {
                    MoleBlockListItem(block)
                }
            }
        }

        // A trailing loader item is always present, at index blocks.size; this is why visibility
        // mapping ignores indices at or past the block count.
        item {
            MoleBlockListPaginationLoader(isPaginationLoading)
        }
    }
}

@Composable
private fun MoleSuccessScreen(
    state: MoleContentState.Success,
    eagerLoad: Boolean,
    initialTab: MoleSlugWrapper?,
    searchState: SearchResultState? = null,
    searchButtonState: SearchButtonState? = null,
    textFieldState: TextFieldState = rememberTextFieldState(),
    isPaginationLoading: Boolean = false,
    onContentLoaded: (headerState: MoleScreenHeaderState) -> Unit,
    onRefresh: (isTabSelected: Boolean) -> Unit,
    onTabVisible: (projectSlug: MoleSlug) -> Unit = {},
    onLoadMore: () -> Unit = {},
    onKeyboardSearch: () -> Unit = {},
) {
    val context = LocalContext.current
    val appComponent = context.getAppComponent()
    // A null user blocking value turns off the GLP local below.
    val userBlocking = appComponent.userManager().getUserBlocking()

    // These locals are read by the colour scheme helpers and the blocks further down. A missing
    // colour scheme falls back to MoleColorScheme.DEFAULT.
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
            onLoadMore = onLoadMore,
            onKeyboardSearch = onKeyboardSearch
        )
    }
}

@ExperimentalMaterial3Api
@Composable
private fun TabsScreenCreator(
    projectSlug: MoleSlug,
    tab: ProjectTab,
    isRefreshing: Boolean,
    onRefresh: (Boolean) -> Unit,
    scrollState: LazyListState,
    projectGruid: Gruid?,
) {
    // The tab's request id string keys the remembered block lists, so new data for the tab
    // rebuilds them.
    val dataSource = tab.requestId.toString()

    val blockList = remember(dataSource) {
        BlockList(blocks = tab.blocks)
    }

    val upperContent = tab.upperContent
    val upperContentBlocks = remember(dataSource) {
        upperContent?.let { BlockList(blocks = upperContent) }
    }

    // Without a screen id, the screen name is built from the project and tab slugs.
    val screenName = tab.screenId?.let { id ->
        remember(id) { ScreenName(id) }
    } ?: remember(tab.slug) {
        ScreenName(projectSlug.toSanitizedScreenNameValue() + "_" + tab.slug.toSanitizedScreenNameValue())
    }

    val analytics = LocalContext.current.getAppComponent().analytics()
    // Each tab records its own screen view, with the project gruid and the tab's product areas,
    // stale flag and request id.
    analytics.screen(
        name = screenName,
        gruid = projectGruid,
        productAreas = tab.productAreas,
        isStale = tab.isStale,
        requestId = tab.requestId
    ) {
        val lifecycleAwareBlockImpressionTrackOperator =
            rememberLifecycleAwareBlockImpressionTrackBus()

        // Overrides the project-level request id, so blocks inside the tab read the tab's request
        // id.
        CompositionLocalProvider(
            LocalRequestId provides tab.requestId
        ) {
            // TabsScreenContent returns a composable lambda, and the trailing parentheses invoke
            // it immediately.
            TabsScreenContent(
                blockList,
                projectSlug,
                onRefresh,
                upperContentBlocks,
                isRefreshing,
                scrollState,
                lifecycleAwareBlockImpressionTrackOperator
            )()
        }
    }

}

/**
 * Without a provider, reads fall back to a randomly generated UUID instead of a real request id.
 */
val LocalRequestId = compositionLocalOf { UUID.randomUUID() }
val LocalMoleColorScheme = compositionLocalOf { MoleColorScheme.DEFAULT }
val LocalMoleHeaderColorScheme = compositionLocalOf { MoleColorScheme.DEFAULT }
val LocalIsGlpEnabled = compositionLocalOf { false }

/**
 * Builds the same screen name as TabsScreenCreator: the tab's screenId, or otherwise the sanitized
 * project and tab slugs joined by an underscore. The index must be within tabs.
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
    onKeyboardSearch: () -> Unit = {},
    loadBlocks: (eagerFetch: Boolean) -> Unit
) {

    // Only Success, Error and Loading produce UI; any other state renders nothing.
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
                onLoadMore,
                onKeyboardSearch
            )
        }

        is MoleContentState.Error -> {
            // The load failure is reported under the name mole_error, and its retry always loads
            // eagerly.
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
    // Matches the tab's slug to the wrapper's slug. For example, for tabs a, b and c, an initial
    // tab b gives 1, while z or null gives 0.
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
    projectGruid: Gruid?,
): ImmutableList<Tab> {
    // Each Tab composes its TabsScreenCreator content only when the picker renders it, passing the
    // tab's own scroll state.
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

@Composable
internal fun ScrollOverMoleContent(
    upperContent: BlockList,
    blocks: BlockList,
    isRefreshing: Boolean,
    onRefresh: (Boolean) -> Unit,
    scrollState: ScrollableState,
    onItemsSeen: (List<String>) -> Unit,
) {
    // Maps an offset to the upper-content ids seen at that offset. The state object is passed to
    // ScrollOverUpperContent so that it can write the map.
    val visibleUpperContentItemsByOffsetState = remember { mutableStateOf<Map<Int, Set<String>>>(emptyMap()) }
    val visibleUpperContentItemsByOffset by visibleUpperContentItemsByOffsetState
    val visibleBodyContentItems = if (scrollState is LazyListState) {
        scrollState.visibleItemsWithThreshold(0.5f)
    } else {
        emptyList()
    }

    // Reports the upper content ids seen at the first recorded offset together with the visible body block ids.
    LaunchedEffect(visibleBodyContentItems, visibleUpperContentItemsByOffset) {
        // An empty map contributes no upper ids.
        val upperContentSeenIndexes = visibleUpperContentItemsByOffset.keys.firstOrNull()
        val upperContentItems = if (upperContentSeenIndexes != null) {
            visibleUpperContentItemsByOffset[upperContentSeenIndexes] ?: emptySet()
        } else {
            emptySet()
        }
        // As in BasicMoleContent, indices past the block count, such as the loader item, are
        // dropped.
        val bodyContentItems = visibleBodyContentItems.mapNotNull {
            if (it < blocks.size) {
                blocks[it].id.toString()
            } else {
                null
            }
        }
        // Upper-content ids come first, followed by the body block ids.
        onItemsSeen(upperContentItems.toList() + bodyContentItems)
    }

    val scope = rememberCoroutineScope()
    // Updated from ScrollOverScreen's offset callback and passed to the upper content as a state
    // object.
    val bodyScrollOverOffsetState = remember { mutableIntStateOf(0) }
    var bodyScrollOverOffset by bodyScrollOverOffsetState

    val refreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing)

    // A pull refreshes the data with true and then asks every placeholder plugin in both lists to
    // refresh in this scope.
    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            onRefresh.invoke(true)
            upperContent.refreshPlaceholders(scope)
            blocks.refreshPlaceholders(scope)
        },
    ) {

        val upperBlockColorScheme = LocalMoleHeaderColorScheme.current.toHeaderColorScheme()
        val bodyBlocksColorScheme = LocalMoleColorScheme.current.toContentColorScheme()
        // The upper content uses the header colour scheme and the body uses the content scheme,
        // each read from the current locals.
        ScrollOverScreen(
            bodyContent = { bodyScrollState ->
                MoleBlockList(blocks = blocks, state = bodyScrollState)
            },
            upperContent = {
                ScrollOverUpperContent(
                    upperContent,
                    bodyScrollOverOffsetState,
                    visibleUpperContentItemsByOffsetState
                )
            },
            upperContentColorScheme = upperBlockColorScheme,
            bodyContentColorScheme = bodyBlocksColorScheme,
            scrollState = scrollState,
            onScrollOverBodyOffsetUpdated = { bodyScrollOverOffset = it }
        )
    }
}


@Composable
internal fun MoleBlockList(
    blocks: BlockList,
    state: ScrollableState,
    modifier: Modifier = Modifier,
    isPaginationLoading: Boolean = false,
    onLoadMore: () -> Unit = {}
) {

    // snapshotFlow emits only when the value changes, so onLoadMore runs once each time the end
    // becomes reached. A list shorter than the viewport cannot scroll forward, so it triggers at
    // once. A change in the loading flag restarts the effect and can trigger again.
    LaunchedEffect(state, isPaginationLoading) {
        snapshotFlow { !isPaginationLoading && !state.canScrollForward }.collectLatest { endReached ->
            if (endReached) {
                onLoadMore()
            }
        }
    }

    // The type of the scroll state chooses between the lazy and the eager rendering.
    when (state) {
        is LazyListState ->
            MoleBlockListLazyColumn(blocks, state, isPaginationLoading, modifier)

        is ScrollState ->
            MoleBlockListEagerColumn(blocks, state, modifier)

        else ->
            throw NotImplementedError("Only LazyListState and ScrollableState are currently supported")
    }
}

/**
 * Only blocks whose data is a Placeholder with a non-null plugin are refreshed; all other blocks
 * are skipped.
 */
internal fun BlockList. refreshPlaceholders(scope: CoroutineScope) = forEach { block ->
    (block.data as? Placeholder)?.plugin?.onRefresh(scope)
}

@Composable
internal fun MoleErrorScreen(
  slug: MoleSlug?,
  screenName: ScreenName,
  onRetry: () -> Unit,
) {
  val analytics = LocalContext.current.appComponent.analytics()

  // Reports the failed slug once when the error screen enters composition, or when slug or screen changes
  val sanitizedSlug = slug?.toSanitizedScreenNameValue() ?: "null"
  // Keyed on the sanitized string, so a null slug is reported as the text null.
  LaunchedEffect(sanitizedSlug, screenName) {
    analytics.forScreen(screenName).track(AnalyticsEvent.Action.MoleLoadError(sanitizedSlug))
  }

  // Not wrapped in a screen, so only the load-error action above is logged for this screen, not a
  // screen view.
  run {
    // A centred column with an icon, a message and a retry button that calls onRetry.
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(Spacing8.dimen, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Icon(
        WWIcon.Tintable.arrowRefreshSync,
        null,
        Modifier.size(MoleContentDefaults.errorIconSize),
        WWTheme.systemTokens.textDarkInverse,
      )
      WWText(
        stringResource(R.string.error_loading_content),
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.bodyLarge,
      )
      TextButton(
        onRetry,
        stringResource(R.string.tap_to_retry),
        ButtonSize.LARGE,
      )
    }
  }
}

@Composable
private fun MoleSearchEmptyScreen(query: String) {
  // Shown for an empty search result, below a fixed top padding.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(WWTheme.LocalColorScheme.current.background().colorRef)
      .padding(top = Spacing84.dimen),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Illustration(
      Illustrations.bowl,
      null,
      Modifier
        .size(96.dp)
        .padding(bottom = Spacing24.dimen),
    )
    // The query the user searched for is inserted into the no-results title.
    WWText(
      stringResource(R.string.food_tracking_no_results_title, query),
      color = WWTheme.systemTokens.textDarkInverse,
      style = WWTextStyle.headerSmall,
    )
    WWText(
      stringResource(R.string.try_search_different_item),
      color = WWTheme.systemTokens.textGreyInverse,
      style = WWTextStyle.bodyLarge,
    )
  }
}
