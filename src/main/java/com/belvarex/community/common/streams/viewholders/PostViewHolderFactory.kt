/*
 * Chooses a row view holder from the adapter's view type, which is compared against Post.Type
 * ordinals.
 */
package com.belvarex.community.common.streams.viewholders

import android.view.View

import com.belvarex.community.common.baseclasses.viewholder.BasePostsViewHolder
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter
import com.belvarex.community.connect.post.model.Post

class PostViewHolderFactory {

    fun createBasePostViewHolder(itemView: View, itemViewType: Int, adapter: StreamPostsAdapter): BasePostsViewHolder {
        // View types must be produced from Post.Type.ordinal; PHOTO and BEFORE_AFTER both map to
        // ImagePostViewHolder, and any other value falls back to ConnectPostsViewHolder.
        return if (itemViewType == Post.Type.VIDEO.ordinal) {
            FeedVideoPostViewHolder(itemView, adapter, false)
        } else if (itemViewType == Post.Type.PHOTO.ordinal) {
            ImagePostViewHolder(itemView, adapter)
        } else if (itemViewType == Post.Type.BEFORE_AFTER.ordinal) {
            ImagePostViewHolder(itemView, adapter)
        } else {
            ConnectPostsViewHolder(itemView, adapter)
        }
    }
}
