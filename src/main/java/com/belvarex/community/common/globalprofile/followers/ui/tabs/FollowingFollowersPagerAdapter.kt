/*
 * Supplies a ViewPager with one page per Tab, building a FollowingFollowersPagerView for the
 * following and followers tabs from the profile's uuid, own-profile flag and user count. Each page
 * is tagged with its Tab, and the container from the latest instantiateItem call is kept. The
 * update methods use both to find a page later and push a loaded list or an error state into it.
 * Updates that arrive before the pager has built the matching page find nothing and are dropped.
 */
package com.belvarex.community.common.globalprofile.followers.ui.tabs

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.belvarex.community.common.globalprofile.followers.Tab
import com.belvarex.community.common.globalprofile.followers.ui.model.FollowingFollowersUiModel
import com.belvarex.community.user.model.CommunityUser

class FollowingFollowersPagerAdapter(
    private val user: CommunityUser,
    private val ownProfile: Boolean,
    private val formattedFollowingCount: FormattedFollowingCount
) : PagerAdapter() {
    /**
     * Counts are read once, at construction, so every page built later uses these values even if
     * the user object changes.
     */
    private val totalFollowing: Long = user.totalFollowing.toLong()
    private val totalFollowers: Long = user.totalFollowers.toLong()
    /**
     * Set by instantiateItem and searched by updatePagerView and updatePagerViewError; null until
     * the pager has built a page.
     */
    private var container: ViewGroup? = null
    /**
     * The returned view is also the page key, which is why isViewFromObject compares the view with
     * the key and destroyItem casts the key back to View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        this.container = container
        return when (position) {
            Tab.FOLLOWING.position -> {
                createPagerView(container.context, Tab.FOLLOWING, totalFollowing.toLong())
                    .also { container.addView(it) }
            }
            Tab.FOLLOWERS.position -> {
                createPagerView(container.context, Tab.FOLLOWERS, totalFollowers.toLong())
                    .also { container.addView(it) }
            }
            else -> {
                super.instantiateItem(container, position)
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return Tab.values().size
    }

    /**
     * Titles come from the pre-formatted strings; any other position falls back to the base class,
     * which returns null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            Tab.FOLLOWING.position -> formattedFollowingCount.following
            Tab.FOLLOWERS.position -> formattedFollowingCount.followers
            else -> super.getPageTitle(position)
        }
    }

    fun updateFollowingView(following: List<CommunityUser>) {
        updatePagerView(Tab.FOLLOWING, following)
    }

    fun updateFollowersView(followers: List<CommunityUser>) {
        updatePagerView(Tab.FOLLOWERS, followers)
    }

    fun updateFollowingError() {
        updatePagerViewError(Tab.FOLLOWING)
    }

    fun updateFollowersError() {
        updatePagerViewError(Tab.FOLLOWERS)
    }

    /**
     * Tagging with the Tab lets findViewWithTag locate this page later, because tags are matched
     * with equals.
     */
    private fun createPagerView(context: Context, tab: Tab, totalUsers: Long): View {
        return FollowingFollowersPagerView(context).apply {
            initializePagerView(FollowingFollowersUiModel(tab, user.uuid.orEmpty(), ownProfile, totalUsers.toInt()))
            this.tag = tab
        }
    }

    /**
     * If no container is known yet or no view has this tag, the nullable cast gives null and the
     * list is not applied.
     */
    private fun updatePagerView(tab: Tab, listOfUsers: List<CommunityUser>) {
        (container?.findViewWithTag<View>(tab) as FollowingFollowersPagerView?)?.apply {
            // The list is set before the success state is shown.
            updateFollowingFollowersList(listOfUsers)
            showSuccessState()
        }
    }

    private fun updatePagerViewError(tab: Tab) {
        (container?.findViewWithTag<View>(tab) as FollowingFollowersPagerView?)?.apply {
            showErrorState()
        }
    }
}
