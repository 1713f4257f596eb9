/*
 * Groupie adapter that shows saved posts inside one Section, which is added at init and then has
 * its contents replaced by each updateFeedSection call. Each post becomes a SavedPostSection. User
 * and post taps open the profile or single-post screen from the hosting activity, while bookmark
 * taps go to the caller's listener.
 */
package com.belvarex.food.favorites.savedpost

import android.content.Intent
import com.belvarex.analytics.Analytics
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.SearchActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class SavedPostsAdapter(
    private val activity: SearchActivity<*>,
    private val bookmarkListener: (Post) -> Unit
) : GroupAdapter<GroupieViewHolder>() {

    private val feedSection = Section()

    /**
     * Lazy, so the app component is looked up only when the first post section is built; the
     * empty-list call in init never touches it.
     */
    private val analytics : Analytics by lazy {
        activity.getAppComponent().analytics()
    }

    init {
        addFeedSection()
        updateFeedSection(emptyList())
    }

    private fun addFeedSection() {
        // Clearing first keeps feedSection as the adapter's only group.
        this.clear()
        add(feedSection)
    }

    fun updateFeedSection(posts: List<Post>) {
        val items = posts.map { SavedPostSection(it, ::navigateToUserProfile, ::navigateToSinglePost, bookmarkListener, analytics) }
        addPosts(items)
    }

    private fun addPosts(items: List<SavedPostSection>) {
        // Section.update diffs the new groups against the current ones instead of clearing and
        // re-adding them.
        feedSection.update(items.map { it.postGroup })
    }

    private fun navigateToUserProfile(user: CommunityUser) {
        val intent = UserProfileActivity.newIntent(activity)
        intent.putExtra("ARG_USER", user)
        activity.startActivity(intent)
    }

    private fun navigateToSinglePost(post: Post) {
        // Opens the post with a copy whose userHasBookmarked is true, so the original post object
        // is left unchanged.
        SinglePostActivity.startWith(activity, null, post.copy(userHasBookmarked = true), null, 1004)
    }
}
