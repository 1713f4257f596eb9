/*
 * Shows a user's following and followers lists as two pages behind tabs, with a loading layout
 * until setConnectUser runs and an empty layout when the UI data asks for one. The host calls
 * setConnectUser first, which builds a new pager adapter with count-prefixed tab titles and
 * restores the last page. List and error results are then forwarded to that adapter. Lists are
 * also cached, so selecting a page pushes the cached list again. Only tab taps are sent to
 * analytics; page changes made from code are masked by a flag.
 */
package com.belvarex.community.common.globalprofile.followers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belvarex.community.R
import com.belvarex.community.common.globalprofile.followers.model.FollowingFollowersUiData
import com.belvarex.community.common.globalprofile.followers.ui.tabs.FollowingFollowersPagerAdapter
import com.belvarex.community.common.globalprofile.followers.ui.tabs.FormattedFollowingCount
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.databinding.FollowingFollowersViewBinding
import com.belvarex.community.post.presentation.extensions.formatDecimal
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.getAppComponent

class FollowingFollowersView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FollowingFollowersViewBinding = FollowingFollowersViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val analytics = context.getAppComponent().analytics()

    /**
     * Last lists received, kept so tabChangeListener can hand the matching one to the adapter
     * whenever its page is selected.
     */
    private var followers: List<CommunityUser> = emptyList()
    private var following: List<CommunityUser> = emptyList()

    /**
     * Null until setConnectUser runs, so lists that arrive earlier are only cached and reach no
     * adapter.
     */
    private var adapter: FollowingFollowersPagerAdapter? = null

    /**
     * Page to restore when setConnectUser replaces the adapter; starts on following and tracks
     * every page selection.
     */
    private var lastTab: Int = Tab.FOLLOWING.position

    /**
     * True only around page changes made from code, so the tab listener skips analytics for them.
     */
    private var isSelectingTabFromCode = false

    private val tabChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            lastTab = position

            when (position) {
                Tab.FOLLOWING.position -> adapter?.updateFollowingView(following)
                Tab.FOLLOWERS.position -> adapter?.updateFollowersView(followers)
            }
        }
    }

    init {
        setupTabLayout()
    }

    fun loadedFollowers(users: List<CommunityUser>) {
        followers = users
        adapter?.updateFollowersView(users)
    }

    fun loadedFollowing(users: List<CommunityUser>) {
        following = users
        adapter?.updateFollowingView(users)
    }

    fun updateFollowersError() {
        renderFollowersError()
    }

    fun updateFollowingError() {
        renderFollowingError()
    }

    fun setConnectUser(uiData: FollowingFollowersUiData) {
        val connectUser = uiData.user
        val isOwnProfile = uiData.isOwnProfile
        // Each title is the total as formatted by formatDecimal, then a space, then the label
        // string.
        val followingTabTitle = connectUser.totalFollowing.formatDecimal(context, true) + " " + context.getString(R.string.community_profile_following)
        val followersTabTitle = connectUser.totalFollowers.formatDecimal(context, true) + " " + context.getString(R.string.community_profile_followers)
        val formattedFollowingCount = FormattedFollowingCount(followingTabTitle, followersTabTitle)

        val newAdapter = FollowingFollowersPagerAdapter(connectUser, isOwnProfile, formattedFollowingCount)
        adapter = newAdapter
        // Swapping the adapter and restoring lastTab can select a tab; the flag keeps that from
        // being tracked as a tap.
        isSelectingTabFromCode = true
        binding.followersViewPager.adapter = newAdapter
        binding.followersViewPager.currentItem = lastTab
        isSelectingTabFromCode = false

        binding.followersViewPager.visibility = View.VISIBLE
        binding.followersViewPagerLoadingLayout.root.visibility = View.GONE

        // Otherwise null totals count as 0. For example, a null following total and 5 followers
        // become 0 and 5, which opens the followers page.
        if (uiData.showEmptyState)
            showEmptyState()
        else
            showFollowingFollowers(
                    connectUser.totalFollowing?.toLong() ?: 0,
                    connectUser.totalFollowers?.toLong() ?: 0
            )
    }

    private fun setupTabLayout() {
        val tabLayout = binding.tabLayout
        val viewPager = binding.followersViewPager
        // Swiping is disabled, so pages change by tab taps or from code; only taps are tracked.
        viewPager.setSwipingEnabled(false)
        viewPager.addOnPageChangeListener(tabChangeListener)
        // Links the tabs to the pager, so a tap changes the page and triggers tabChangeListener.
        tabLayout.setupWithViewPager(viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : SimpleOnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (isSelectingTabFromCode) return
                tab?.let {
                    when (it.position) {
                        Tab.FOLLOWING.position -> ConnectAnalytics.trackAction(analytics, "connect:profile_following_tapped")
                        Tab.FOLLOWERS.position -> ConnectAnalytics.trackAction(analytics, "connect:profile_followers_tapped")
                    }
                }
            }
        })
    }

    /**
     * Hides the whole followers layout and fills both empty tabs with a literal "0" rather than
     * the user's totals.
     */
    private fun showEmptyState() {
        binding.followersLayout.visibility = View.GONE
        val emptyBinding = binding.followersEmptyLayout
        emptyBinding.followingFollowersEmptyFollowingTab.text = resources.getString(R.string.community_following_tab, "0")
        emptyBinding.followingFollowersEmptyFollowersTab.text = resources.getString(R.string.community_followers_tab, "0")
        emptyBinding.root.visibility = View.VISIBLE
    }

    private fun showFollowingFollowers(totalFollowing: Long, totalFollowers: Long) {
        binding.followersLayout.visibility = View.VISIBLE
        binding.followersEmptyLayout.root.visibility = View.GONE
        // Open the followers tab when the user follows nobody but has followers
        if (totalFollowers > 0L && totalFollowing == 0L) {
            isSelectingTabFromCode = true
            binding.followersViewPager.currentItem = Tab.FOLLOWERS.position
            isSelectingTabFromCode = false
        }
    }

    /**
     * Errors are only forwarded and not cached, so an error that arrives before setConnectUser is
     * lost.
     */
    private fun renderFollowingError() {
        adapter?.updateFollowingError()
    }

    private fun renderFollowersError() {
        adapter?.updateFollowersError()
    }
}
