/*
 * Runs a debounced content search screen. Text typed into the search view is held for 500 ms and
 * then sent to ContentSearchViewModel as page 0, and scrolling to the end of the list asks for
 * further pages. Each view model state change comes back through postInvalidate to invalidate, and
 * render sends the Loading, Success or Fail searchStatus to methods that switch between the
 * initial, error, progress and list views. The fields query, currentPage, hasMore and
 * lastPageResult are shared by the request side and the render side. Rendering branches on
 * currentPage, so it must be reset to 0 before a new query is sent. When the analytics flag is on,
 * a search session is started for each first page and reused for later pages and for per-card
 * click analytics.
 */
package com.belvarex.space.contenthub.search.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.AnalyticsSession.Type
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.RankingInfo
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.ContentHubFeatures
import com.belvarex.space.contenthub.common.analytics.ContentHubScreenName
import com.belvarex.space.contenthub.common.analytics.ContentHubSearchClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentSearchType
import com.belvarex.space.contenthub.common.extension.gone
import com.belvarex.space.contenthub.common.extension.visible
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.ContentHubType
import com.belvarex.space.contenthub.landing.ui.item.ArticleContentCardItem
import com.belvarex.space.contenthub.landing.ui.item.ContentHubSmallSkeletonItem
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.space.contenthub.search.model.ContentHubSearchResponse
import com.belvarex.space.contenthub.search.presentation.Action
import com.belvarex.space.contenthub.search.presentation.ContentSearchViewModel
import com.belvarex.space.contenthub.search.presentation.State
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

/**
 * searchView and appBar, used throughout, are inherited members rather than fields declared here;
 * MavericksView makes invalidate the single entry point for rendering state.
 */
class ContentHubSearchActivity : ToolbarActivity(), HasSearch, HasAnalytics, MavericksView {

    override val isSearchLockedOpen: Boolean = true
    /**
     * Lazy, so the app component is looked up only on first use, after the application object
     * exists.
     */
    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }
    override val screenName: ScreenName = ScreenName.invoke(ContentHubScreenName.CONTENT_HUB_SEARCH_PAGE.value)

    private val viewModel: ContentSearchViewModel by viewModel()
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Main-looper handler used only as a debounce timer; dispatchSearch clears its pending
     * callbacks before posting a new one.
     */
    private val searchHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Filled once in initSkeletonSection and re-added to the adapter for each first-page load;
     * adapter.clear removes it again when results arrive.
     */
    private val skeletonSection = Section()

    private var loadingFragment: LoadingFragment? = null
    /**
     * Set from the last rendered response and read by onLoadMore; false blocks any further page
     * request.
     */
    private var hasMore: Boolean = false
    private var query: String? = null
    /**
     * Zero means the first page; the loading, error and result renderers all branch on it.
     */
    private var currentPage = 0
    /**
     * Compared by identity so that a repeated invalidate with the same later-page response does
     * not append its cards a second time.
     */
    private var lastPageResult: ContentHubSearchResponse? = null

    /**
     * Assigned only when the analytics flag is on for a rendered response, so reads elsewhere
     * either follow that flag or check isInitialized.
     */
    private lateinit var searchSession: AnalyticsSession<Type.Search.Event>

    private lateinit var emptyGroup: Group
    private lateinit var errorGroup: Group
    private lateinit var progressBar: ProgressBar
    private lateinit var searchList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_hub_search_activity)
        initViewModel()
        initViews()
    }

    override fun invalidate(): Unit = withState(viewModel) {
        render(it)
    }

    private fun initViewModel() {
        // Every emission schedules invalidate, so render can run more than once for the same
        // state; later-page rendering guards against this.
        viewModel.onEach { postInvalidate() }
    }

    private fun initViews() {
        searchList = findViewById(R.id.searchList)
        searchList.adapter = adapter
        searchList.addOnScrollListener(scrollListener)

        searchView.setQueryHint(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_search_title))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and every text change go through the same debounce; submit returns false so
            // the SearchView's own submit handling still runs.
            override fun onQueryTextSubmit(query: String?): Boolean {
                dispatchSearch(query)
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                dispatchSearch(query)
                return true
            }
        })

        emptyGroup = findViewById(R.id.initialSearchGroup)
        errorGroup = findViewById(R.id.errorGroup)
        progressBar = findViewById(R.id.searchProgressBar)

        initSkeletonSection()
        renderInitialSearch()
    }

    override fun setupSearchView() {
        super.setupSearchView()
        // With no searchable info, the SearchView has no search activity to launch on submit, so
        // queries reach only the listener.
        searchView.setSearchableInfo(null)
    }

    private fun dispatchSearch(query: String?): Unit = searchHandler.run {
        // Dropping the pending post means only the last text within 500 ms is searched; typing a,
        // ab and abc 100 ms apart sends one request for abc, 500 ms after the last key.
        removeCallbacksAndMessages(null)
        postDelayed({
            // Resetting before dispatch makes the coming Loading and Success states render as a
            // first page.
            resetPagination()
            adapter.clear()
            this@ContentHubSearchActivity.query = query

            // A null or empty query returns to the initial view without any request.
            if (query != null && query.isNotEmpty()) {
                viewModel.dispatch(Action.SearchContent(query, currentPage, screenName))
            } else {
                renderInitialSearch()
            }
        }, 500) // simulates debounce
    }

    private fun renderInitialSearch() {
        dismissLoadingFragment()
        resetPagination()
        adapter.clear()
        hideViews(searchList, progressBar, errorGroup)
        emptyGroup.visible()
    }

    private fun initSkeletonSection() {
        // Four placeholder rows fill the list while the first page loads.
        val skeletonItems: List<ContentHubSmallSkeletonItem> = ArrayList<ContentHubSmallSkeletonItem>().apply {
            add(ContentHubSmallSkeletonItem())
            add(ContentHubSmallSkeletonItem())
            add(ContentHubSmallSkeletonItem())
            add(ContentHubSmallSkeletonItem())
        }
        skeletonSection.clear()
        skeletonSection.addAll(skeletonItems)
    }

    private fun showLoadingSkeleton() {
        searchList.visible()
        adapter.add(skeletonSection)
    }

    private fun resetPagination() {
        currentPage = 0
        hasMore = false
        // hasMore is cleared together with the page, so an old query's scroll position cannot
        // trigger onLoadMore for the new query.
        scrollListener.reset()
    }

    private fun hideViews(vararg views: View) {
        views.forEach {
            it.gone()
        }
    }

    private fun render(state: State) {
        when (val searchPage = state.searchStatus) {
            is Loading -> renderLoading()
            is Success -> renderSearchResults(searchPage())
            is Fail -> renderError()
            // No request yet: the initial view set up in initViews stays as it is.
            Uninitialized -> {
            }
        }
    }

    private fun renderLoading() {
        hideViews(emptyGroup, errorGroup)
        progressBar.visible()
        progressBar.animate()

        // The first page shows skeleton rows inside the list; later pages keep the list and show a
        // loading fragment, which the result and error paths dismiss.
        if (currentPage == 0) {
            showLoadingSkeleton() // first page loading
        } else {
            showLoadingFragment() // pagination loading
        }
    }

    private fun renderError() {
        dismissLoadingFragment()
        // The error screen is shown only for a failed first page; later-page failures keep the
        // results already displayed.
        if (currentPage == 0) {
            resetPagination()
            adapter.clear()
            hideViews(searchList, progressBar, emptyGroup)
            errorGroup.visible()
            appBar.setExpanded(true)
        }
    }

    private fun renderSearchResults(searchResult: ContentHubSearchResponse) {
        // The first page is rebuilt from a cleared adapter each time, while later pages are
        // appended, so only the append path needs the identity check.
        if (currentPage == 0) renderFirstPageResults(searchResult)
        else if (searchResult !== lastPageResult) {
            lastPageResult = searchResult
            renderPaginationResult(searchResult, isFirstPage = false)
        }
    }

    private fun renderFirstPageResults(searchResult: ContentHubSearchResponse) {
        // Null hits and an empty hit list both lead to the no-results view.
        if (searchResult.hits != null) {
            if (isSearchAnalyticsEnabled()) {
                // The session must exist before the cards are built, because each card's click
                // analytics captures searchSession.
                initSearchAnalyticsSession(searchResult)
            }

            if (searchResult.hits.isNotEmpty()) {
                resetPagination()
                adapter.clear()
                searchList.visible()
                hideViews(emptyGroup, errorGroup)
                renderPaginationResult(searchResult, isFirstPage = true)
            } else {
                renderNoResults()
            }
        } else {
            renderNoResults()
        }
    }

    private fun renderNoResults() {
        dismissLoadingFragment()
        resetPagination()
        adapter.clear()
        hideViews(searchList, progressBar, emptyGroup)
        // Shows the query wrapped in double quotes, for example abc becomes "abc".
        findViewById<TextView>(R.id.errorBody).text = "\"".plus(query).plus("\"")
        errorGroup.visible()
        appBar.setExpanded(true)
    }

    private fun renderPaginationResult(searchResult: ContentHubSearchResponse, isFirstPage: Boolean) {
        dismissLoadingFragment()
        progressBar.gone()

        // A first page's Performed event is already sent as the session starts, so only later
        // pages are tracked here.
        if (isSearchAnalyticsEnabled() && !isFirstPage) {
            trackSearchPaginationAnalytics(searchResult)
        }

        searchResult.hits?.forEachIndexed { index, article ->
            when (article.contentType) {
                // Only SMALL_ARTICLE_CARD hits become cards. index still counts the skipped hits,
                // so positionOnPage is the 1-based position within the response.
                ContentHubType.SMALL_ARTICLE_CARD -> {
                    val content: CardData = article.contentData
                    val analytics: ContentHubSearchClickAnalytics?
                    if (isSearchAnalyticsEnabled()) {
                        analytics = ContentHubSearchClickAnalytics(
                                hasAnalytics = this@ContentHubSearchActivity,
                                searchSession = searchSession,
                                indexName = searchResult.indexUsed ?: "",
                                objectId = content.id ?: "",
                                overallPosition = adapter.groupCount + 1,
                                pageNumber = searchResult.page ?: 0,
                                queryId = searchResult.queryID ?: "",
                                positionOnPage = index + 1,
                                rankingInfo = RankingInfo(
                                        nbTypos = article.rankingInfo.nbTypos ?: 0,
                                        firstMatchedWord = article.rankingInfo.firstMatchedWord ?: 0,
                                        proximityDistance = article.rankingInfo.proximityDistance ?: 0,
                                        userScore = article.rankingInfo.userScore ?: 0,
                                        nbExactWords = article.rankingInfo.nbExactWords ?: 0,
                                        words = article.rankingInfo.words ?: 0,
                                        filters = article.rankingInfo.filters ?: 0,
                                        promoted = article.rankingInfo.promoted ?: false
                                )
                        )
                    } else {
                        analytics = null
                    }

                    adapter.add(ArticleContentCardItem(
                            content,
                            null,
                            analytics,
                            article.gruid,
                            searchResult.requestId
                    ))
                }
                else -> {
                }
            }
        }
        // Pages are 0-based, so with nbPages 3, page 1 gives 2 > 1 and more pages remain, while
        // page 2 gives 2 > 2 and stops; a null count or page also stops.
        hasMore = searchResult.nbPages != null && searchResult.page != null && searchResult.nbPages - 1 > searchResult.page
    }

    private val scrollListener = object : EndlessScrollListener() {

        private var keyboardDismissedByScroll = false

        override fun onLoadMore() {
            // The pre-increment updates currentPage before the request, so the Loading state for
            // it renders as pagination, using the loading fragment.
            if (hasMore) viewModel.dispatch(Action.SearchContent(query, ++currentPage, screenName))
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Idle ends the gesture and allows the keyboard to be hidden again on the next
                    // drag.
                    keyboardDismissedByScroll = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // Hides the keyboard and clears search focus once per drag; the toggle sets
                    // the flag to true because it is false here.
                    if (!keyboardDismissedByScroll) {
                        recyclerView.hideKeyboard()
                        searchView.clearFocus()
                        keyboardDismissedByScroll = !keyboardDismissedByScroll
                    }
                }
            }
        }
    }

    /**
     * The flag is read on every call, so it can differ between a first page and its later pages.
     */
    private fun isSearchAnalyticsEnabled() = ContentHubFeatures.CONTENT_HUB_SEARCH_ANALYTICS.isEnabled()

    private fun dismissLoadingFragment() {
        // Does nothing when no fragment is shown; clearing the reference keeps later calls from
        // dismissing the same fragment again.
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    private fun showLoadingFragment() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun initSearchAnalyticsSession(searchResult: ContentHubSearchResponse) {
        // The Performed event for this response becomes the session's first event.
        searchSession = analyticsScreen.startSession(Type.Search(onSearchPerformed(searchResult)))
    }

    private fun trackSearchPaginationAnalytics(searchResult: ContentHubSearchResponse) {
        // Covers a later page arriving without a session, e.g. when analytics was off for the
        // first page; a new session is started with the event.
        if (this::searchSession.isInitialized) {
            searchSession.track(onSearchPerformed(searchResult))
        } else {
            initSearchAnalyticsSession(searchResult)
        }
    }

    /**
     * Null response fields default to an empty string or 0; searchId is always null.
     */
    private fun onSearchPerformed(searchResult: ContentHubSearchResponse) = Type.Search.Event.Performed(
            searchType = ContentSearchType.CONTENT.value,
            indexName = searchResult.indexUsed ?: "",
            query = searchResult.query ?: "",
            parsedQuery = searchResult.parsedQuery ?: "",
            page = searchResult.page ?: 0,
            totalResults = searchResult.nbHits ?: 0,
            totalPages = searchResult.nbPages ?: 0,
            resultsPerPage = searchResult.hitsPerPage ?: 0,
            processingTimeMs = searchResult.processingTimeMS ?: 0,
            queryId = searchResult.queryID ?: "",
            searchId = null,
            searchParamString = searchResult.params ?: ""
    )

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The value returned by `$InternalALPlugin`.onCreateView is not used; the view always
        // comes from the superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
