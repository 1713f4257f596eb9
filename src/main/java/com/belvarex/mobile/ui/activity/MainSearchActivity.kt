/*
 * Runs a search screen that stays locked open and, for each query, shows a first-time empty state,
 * a recents list, or one of two server-backed result adapters, chosen by a feature flag. onCreate
 * builds the clients and helpers, and onResume resumes an analytics session and restores the empty
 * state. getAdapter is called with each query and starts an asynchronous request whose result
 * replaces recyclerAdapter directly. All subscriptions share one CompositeDisposable that is
 * cleared in onDestroy, where the session also ends. itemTracked survives recreation and controls
 * whether the tutorial is dismissed and whether back is disabled.
 */
package com.belvarex.mobile.ui.activity

import android.content.ComponentCallbacks2
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.FoodSingleton
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.common.util.FirstTimeSearchHelper
import com.belvarex.food.common.util.FoodSnackbarHelper
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.manager.MultiAddManager
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.foundation.util.StringUtil
import com.belvarex.mobile.models.UnifiedSearchResults
import com.belvarex.mobile.network.SearchClient
import com.belvarex.mobile.ui.adapters.FirstTimeMergeAdapter
import com.belvarex.mobile.ui.adapters.RecentMergeAdapter
import com.belvarex.mobile.ui.adapters.SearchMergeAdapter
import com.belvarex.mobile.ui.adapters.SegmentedSearchMergeAdapter
import com.belvarex.mobile.ui.fragment.MyDayFragment
import com.belvarex.search.FoodSearchClient
import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager
import com.belvarex.tracking.dagger.TrackingSingleton
import com.belvarex.tutorial.TutorialManager

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class MainSearchActivity : SearchActivity<UnifiedSearchResults>() {

    private lateinit var searchClient: SearchClient
    private lateinit var foodSearchClient: FoodSearchClient
    private lateinit var firstTimeAdapter: FirstTimeMergeAdapter
    private lateinit var firstTimeSearchHelper: FirstTimeSearchHelper
    private lateinit var foodSearchAnalyticsSessionManager: SearchAnalyticsSessionManager

    /**
     * Holds every subscription started by the three adapter setters, so that clearing it in
     * onDestroy stops late results from touching a torn-down activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Snapshot of the stored preference taken in onCreate; once a non-empty query arrives it
     * becomes false for the rest of the activity's life.
     */
    private var isFirstTimeSearch: Boolean = false
    /**
     * Set to true only when a result with code 1003 arrives, and saved under "key_item_tracked" so
     * it survives recreation.
     */
    var itemTracked: Boolean = false
        private set

    override val cmxConfig: CmxConfig?
        get() = CmxConfig.PERSONAL

    override val multiAddManager: MultiAddManager<UnifiedSearchResults>?
        get() = null

    // While in the tutorial, recipes and meals are excluded from the results
    private val facets: String?
        get() = if (TutorialManager.isInTutorial(this))
            "type:-Recipe,type:-Meal,type:-M-Recipe,type:-M-Meal"
        else
            null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate so the value is already in place while the base class
            // runs its creation logic.
            itemTracked = savedInstanceState.getBoolean("key_item_tracked")
        }

        super.onCreate(savedInstanceState)

        setScrollFlags(0)

        foodSearchAnalyticsSessionManager = TrackingSingleton.getComponent(this).searchAnalyticsSessionManager
        searchClient = SearchClient(this, appComponent.authRetrofitFactory())
        foodSearchClient = FoodSingleton.getComponent(this).searchClient
        firstTimeSearchHelper = FirstTimeSearchHelper(appComponent.userPreferencesManager())
        isFirstTimeSearch = firstTimeSearchHelper.isFirstTimeSearch
        firstTimeAdapter = FirstTimeMergeAdapter(this)
    }

    override fun onResume() {
        super.onResume()
        // Uses the same SEGMENTED_SEARCH flag that setAdapterForQuery checks, so the session
        // context matches the kind of results being shown.
        val context = if (appComponent.featureManager().isFeatureEnabled(FoodFeature.SEGMENTED_SEARCH)) {
            SearchAnalytics.SearchContext.SEGMENTED_SEARCH
        } else {
            SearchAnalytics.SearchContext.LEGACY_SEARCH
        }

        foodSearchAnalyticsSessionManager.resumeSession(context)

        // Reapplied on every resume until the first non-empty query clears isFirstTimeSearch.
        if (isFirstTimeSearch) {
            setRecyclerAdapter(firstTimeAdapter)
            firstTimeAdapter.setEmptyState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_item_tracked", itemTracked)
        super.onSaveInstanceState(outState)
    }

    override fun onTrimMemory(level: Int) {
        // At TRIM_MEMORY_UI_HIDDEN or above the UI is no longer visible, so the session ends;
        // onResume resumes it when the user returns.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            foodSearchAnalyticsSessionManager.endSession()
        }
        super.onTrimMemory(level)
    }

    override fun onDestroy() {
        foodSearchAnalyticsSessionManager.endSession()
        disposables.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rebuilding the search view makes setupSearchView re-check the back control now that
        // itemTracked is true.
        if (resultCode == 1003) {
            itemTracked = true
            setupSearchView()

            FoodSnackbarHelper(
                this, (application as BaseApplication).defaultActivity, data,
                analytics,
                FoodSingleton.getComponent(this).trackerDateManager
            ).showTrackedItemSnackbar()
        }
    }

    override fun isSearchLockedOpen(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // The tutorial is dismissed only once an item has been tracked; before that, back proceeds
        // and the tutorial stays active.
        if (TutorialManager.isInTutorial(this) && itemTracked) {
            TutorialManager.dismissTutorial(this)
        }

        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        if (TutorialManager.isInTutorial(this) && itemTracked) {
            TutorialManager.dismissTutorial(this)
        }
        return super.onSupportNavigateUp()
    }

    /**
     * Always returns null, because the adapter arrives asynchronously through recyclerAdapter.
     * Every query, including an empty one, is recorded as a search-text moment. An empty query
     * while isFirstTimeSearch is still true installs nothing, which leaves the first-time empty
     * state in place.
     */
    override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*>? {
        foodSearchAnalyticsSessionManager.addSearchTextMoment(searchQuery)

        if (!StringUtil.isEmpty(searchQuery)) {
            setIsFirstTimeSearch(false)

            if (TutorialManager.isTutorialVisible(this)) {
                TutorialManager.dismissTutorial(this)
            }

            setAdapterForQuery(searchQuery)
        } else if (!isFirstTimeSearch) {
            setRecentMergeAdapter()
        }

        return null
    }

    override fun setupSearchView() {
        super.setupSearchView()
        // Back stays disabled while the tutorial is active and nothing has been tracked yet.
        setBackDisabled(TutorialManager.isInTutorial(this) && !itemTracked)
    }

    override fun multiAddTrackClicked() { // no op
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("Search")
    }

    /**
     * Any stored ordinal other than ACTIVITY's yields FOOD, including a missing key, which
     * defaults to FOOD's ordinal.
     */
    val selectedTabOnMyDay: MyDayFragment.MyDayTabs
        get() = if (tempPrefsManager.getInt("key_my_day_tab", MyDayFragment.MyDayTabs.FOOD.ordinal) == MyDayFragment.MyDayTabs.ACTIVITY.ordinal) {
            MyDayFragment.MyDayTabs.ACTIVITY
        } else {
            MyDayFragment.MyDayTabs.FOOD
        }

    private fun setAdapterForQuery(searchQuery: String) {
        if(appComponent.featureManager().isFeatureEnabled(FoodFeature.SEGMENTED_SEARCH)) {
            setSegmentedSearchAdapter(searchQuery)
        } else {
            setSearchMergeAdapter(searchQuery)
        }
    }

    private fun setSearchMergeAdapter(searchQuery: String) {
        // The filter drops a response whose topHits.query no longer equals lastQuery. For example,
        // if "ap" is typed and then "apple", a slow "ap" response is discarded instead of
        // replacing the "apple" results.
        disposables.add(searchClient.getUnifiedSearchResults(searchQuery, cmxConfig, facets)
                .filter { unifiedSearchResults -> !isFinishing && unifiedSearchResults.topHits.query == lastQuery }
                .subscribe(
                        { unifiedSearchResults -> recyclerAdapter = SearchMergeAdapter(this, foodSearchClient, unifiedSearchResults, TutorialManager.isInTutorial(this), searchQuery) },
                        { throwable -> handleSearchError(throwable) }))
    }

    private fun setSegmentedSearchAdapter(searchQuery: String) {
        // Like the merge path, this subscription is held in disposables so onDestroy clears it;
        // the result is dropped once the activity is finishing or when it does not match
        // lastQuery.
        disposables.add(searchClient.getUnifiedSegmentedSearchResults(searchQuery, cmxConfig, facets)
                .subscribe({ unifiedSegmentedSearchResults ->
                    if (!isFinishing && searchQuery == lastQuery) {
                        // The match is checked against the captured searchQuery rather than
                        // against a field of the response.
                        recyclerAdapter = SegmentedSearchMergeAdapter(this, unifiedSegmentedSearchResults, searchQuery)
                    }
                }, { throwable -> handleSearchError(throwable) }))
    }

    private fun setRecentMergeAdapter() {
        // Failures here are only logged, while the two query paths also show a failure dialog.
        disposables.add(searchClient.unifiedRecentsList
                .subscribe(
                        { recentFoodsList -> this@MainSearchActivity.recyclerAdapter = RecentMergeAdapter(this@MainSearchActivity, recentFoodsList, appComponent.featureManager()) },
                        { throwable -> Timber.e(throwable, "RecentMergeAdapter error") }))
    }

    /**
     * Acts only the first time it is called while the field is true. The field becomes false
     * whatever the argument is, and the argument is what gets stored through the helper.
     */
    private fun setIsFirstTimeSearch(isFirstTimeSearch: Boolean) {
        if (this.isFirstTimeSearch) {
            this.isFirstTimeSearch = false
            firstTimeSearchHelper.isFirstTimeSearch = isFirstTimeSearch
        }
    }

    /**
     * Shared error path for both query adapters: logs the error and shows the failed-search
     * dialog.
     */
    private fun handleSearchError(e: Throwable) {
        Timber.e(e, "doSearch")
        SearchUtil.showSearchFailedDialog(this, false)
    }
}
