/*
 * Search screen for members and hashtags. An empty query shows the popular-tags adapter; any other
 * query starts a chain that fetches members, then hashtags, and only then swaps in a merged
 * adapter or an empty state. The hashtag callbacks drop their result if the query no longer
 * matches the latest one, ignoring case. The last shown results are kept so that a profile
 * returning a blocked user can rebuild the list without them. Session begin and end events follow
 * onResume and onPause.
 */
package com.belvarex.community.connect.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.common.analytics.sessions.CommunitySessionsManager
import com.belvarex.community.common.analytics.sessions.events.SessionEventFactory
import com.belvarex.community.common.analytics.sessions.events.SessionEventType
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper
import com.belvarex.community.common.helpers.stream.ListHelper
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.search.model.SearchAlgolia
import com.belvarex.community.connect.search.network.CMXService
import com.belvarex.community.connect.search.network.SearchClient
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.manager.MultiAddManager
import com.belvarex.foundation.ui.activity.SearchActivity
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody

class SearchExploreActivity : SearchActivity<Any>() {

    /**
     * Shared with RecentMergeAdapter, which adds its popular-tags request here; disposed in
     * onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var cmxClient: SearchClient
    private lateinit var emptyStateHelper: EmptyStateHelper
    private lateinit var recentMergeAdapter: RecentMergeAdapter
    /**
     * The results last shown by displayData, reused when a blocked user is removed.
     */
    private var initialHashTagResults: SearchAlgolia? = null
    private var initialMemberResults: SearchAlgolia? = null

    override fun isSearchLockedOpen(): Boolean {
        return true
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * A non-empty query returns null because the adapter is set later, from displayData, once both
     * requests finish.
     */
    protected override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*>? {
        return if (searchQuery.isEmpty()) {
            emptyStateHelper.hideEmptyState()
            recentMergeAdapter
        } else {
            getMembers(searchQuery)
            null
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cmxClient = SearchClient.getSharedInstance(this)
        // If the list's parent is not a ViewGroup, the helper gets null.
        emptyStateHelper = EmptyStateHelper(this, recyclerView.parent as? ViewGroup)
        // Created here, so getAdapter must not run before onCreate; the popular-tags request
        // starts at this point.
        recentMergeAdapter = RecentMergeAdapter(this, compositeDisposable)
    }

    override fun onPause() {
        super.onPause()

        // Pause records a session end with activityChange true; onResume records the matching
        // begin with false.
        val sessionEvent = SessionEventFactory(SessionEventType.CONNECT, activityChange = true)
        CommunitySessionsManager.saveEnd(sessionEvent, this, shouldTrackTimeSpent())
    }

    override fun onResume() {
        super.onResume()

        val sessionEvent = SessionEventFactory(SessionEventType.CONNECT, activityChange = false)
        CommunitySessionsManager.saveBegin(sessionEvent, this, shouldTrackTimeSpent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val extras = data.extras
            if (extras != null) {
                // A missing extra falls back to an empty string, which the check below rejects.
                val uuid = extras.getString("uuid_blocked_from_profile_extra", "")

                // All of these must hold: result OK, request code 1004, a non-empty id and member
                // results already shown.
                if (uuid != null && resultCode == Activity.RESULT_OK && requestCode == 1004 && uuid.isNotEmpty() && initialMemberResults != null) {
                    // Only member hits are filtered; the stored hashtag results are reused as they
                    // are.
                    initialMemberResults?.hits = ListHelper.removeBlockedUsersContentSearch(uuid, initialMemberResults?.hits)
                    setRecyclerAdapter(SearchMergeAdapter(this, initialMemberResults, initialHashTagResults, analytics))
                }
            }
        }
    }

    private fun shouldTrackTimeSpent(): Boolean {
        return appComponent.featureManager().isFeatureEnabled(CommunityFeature.TIMESPENT)
    }

    /**
     * Nothing? allows only null, so no config is ever supplied.
     */
    override fun getCmxConfig(): Nothing? {
        return null
    }

    override fun getMultiAddManager(): MultiAddManager<Any>? {
        return null
    }

    override fun multiAddTrackClicked() {}

    protected override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("connect:explore")
    }

    private fun getMembers(searchQuery: String) {
        // Always asks for page 0; loadPage in the member adapter fetches later pages.
        cmxClient.getMentionSearch(searchQuery, 0, object : CMXService.CallBack<SearchAlgolia> {
            override fun success(algoliaSearchResults: SearchAlgolia?) {
                // If this query is old, we should not care about the response.
                if (searchQuery.equals(lastQuery, ignoreCase = true)) {
                    getHashTags(searchQuery, algoliaSearchResults)
                }
            }

            // A member failure still goes on to the hashtag search with no members; this path has
            // no stale-query check, and getHashTags checks before anything is displayed.
            override fun failure(errorCode: Int, errorBody: ResponseBody?) {
                ErrorLog.Log("searchUsers", errorBody)
                getHashTags(searchQuery, null)
            }
        })
    }

    private fun getHashTags(searchQuery: String, searchedMembers: SearchAlgolia?) {
        cmxClient.getHashTagSearch(searchQuery, 0, object : CMXService.CallBack<SearchAlgolia> {
            override fun success(algoliaSearchResults: SearchAlgolia?) {
                // If this query is old, we should not care about the response.
                if (searchQuery.equals(lastQuery, ignoreCase = true)) {
                    displayData(searchedMembers, algoliaSearchResults)
                }
            }

            // A hashtag failure logs and still shows any members that were found, with no hashtag
            // results.
            override fun failure(errorCode: Int, errorBody: ResponseBody?) {
                ErrorLog.Log("searchTag", errorBody)
                if (searchQuery.equals(lastQuery, ignoreCase = true)) {
                    displayData(searchedMembers, null)
                }
            }
        })
    }

    private fun displayData(initialMemberResults: SearchAlgolia?, initialHashTagResults: SearchAlgolia?) {
        // A missing result counts as zero hits; for example 0 members and 3 hashtags still shows a
        // list, with only the hashtag section.
        val membersCount = initialMemberResults?.nbHits?.toInt() ?: 0
        val hashtagCount = initialHashTagResults?.nbHits?.toInt() ?: 0
        if (membersCount <= 0 && hashtagCount <= 0) {
            emptyStateHelper.showEmptySearchExploreState(lastQuery)
        } else {
            emptyStateHelper.hideEmptyState()
            // The stored results change only when something is shown, so after an empty state they
            // still hold the previous query's results.
            this.initialMemberResults = initialMemberResults
            this.initialHashTagResults = initialHashTagResults
            setRecyclerAdapter(SearchMergeAdapter(this, initialMemberResults, initialHashTagResults, analytics))
        }
    }
}
