/*
 * Keeps scheduled posts in a private backing list and rebuilds the display after every change. The
 * posts are regrouped into one Section per ISO week, each led by a ScheduledPostsSectionHeader and
 * followed by one ScheduledPostsItem per post. The full section list is then passed to
 * GroupAdapter.update, which diffs it against what is shown.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

import com.belvarex.community.post.data.extensions.toMillis
import com.belvarex.community.post.data.model.Post
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.joda.time.DateTime

class ScheduledPostsAdapter : GroupAdapter<GroupieViewHolder>() {

    private val posts = mutableListOf<Post>()

    fun isEmpty() : Boolean {
        return posts.isEmpty()
    }

    /**
     * Both the shown groups and the backing list are cleared; otherwise the next rebuild would
     * bring the old posts back.
     */
    override fun clear() {
        super.clear()
        posts.clear()
    }

    fun addPosts(posts: List<Post>, listener: ScheduledPostsItem.Listener) {
        this.posts.addAll(posts)
        updateSections(listener)
    }

    fun updatePost(post: Post, listener: ScheduledPostsItem.Listener) {
        // An edited post is matched by uuid, dropped and appended, then the list is re-sorted by
        // date; Kotlin's stable sortBy puts null dates first.
        posts.update(post)
        if (posts.size > 1) posts.sortBy { it.date }
        updateSections(listener)
    }

    fun removePost(post: Post, listener: ScheduledPostsItem.Listener) {
        posts.remove(post.uuid)
        updateSections(listener)
    }

    private fun updateSections(listener: ScheduledPostsItem.Listener) {
        // Keys pair Joda's weekyear with weekOfWeekyear. A null date gives a null instant, which
        // DateTime reads as now. groupBy keeps first-appearance order, so section order follows
        // list order.
        this.posts.groupBy { item ->
            DateTime(item.date?.toMillis()).run { weekyear to weekOfWeekyear }
        }.map { (t, posts) ->
            Section().apply {
                val maybeDate = posts.first().date
                setHeader(ScheduledPostsSectionHeader(t.first, t.second, maybeDate))
                posts.forEach { post ->
                    add(ScheduledPostsItem(post, listener))
                }
            }
        }.also {
            update(it)
        }
    }
}

private fun MutableList<Post>.update(post: Post) {
    remove(post.uuid)
    add(post)
}

private fun MutableList<Post>.remove(postId: String) {
    removeAll { it.uuid == postId }
}
