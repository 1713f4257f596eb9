/*
 * List row that opens the scheduled-posts screen for a group when tapped, passing the group and
 * the posts it holds. The click handler reads the mutable group and posts fields at tap time, and
 * update replaces them and calls notifyChanged so the row is rebound.
 */
package com.belvarex.community.feed.group.view

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.belvarex.community.R
import com.belvarex.community.databinding.ScheduledPostsEntryBinding
import com.belvarex.community.feed.group.scheduledposts.ui.ScheduledPostsActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.xwray.groupie.viewbinding.BindableItem

class ScheduledPostsEntryItem(
    private val lifecycleOwner: LifecycleOwner,
    private var group: Group?,
    private var posts: List<Post>? = null
) : BindableItem<ScheduledPostsEntryBinding>() {
    override fun bind(viewBinding: ScheduledPostsEntryBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            // With no group set, tapping does nothing.
            group?.let { g ->
                ScheduledPostsActivity.startScheduledPostsActivity(lifecycleOwner, g, posts)
            }
        }
    }

    override fun initializeViewBinding(view: View): ScheduledPostsEntryBinding {
        return ScheduledPostsEntryBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.scheduled_posts_entry
    }

    fun update(group: Group?, posts: List<Post>) {
        this.group = group
        this.posts = posts
        // Notifies Groupie that this item changed so its adapter rebinds the row.
        notifyChanged()
    }
}
