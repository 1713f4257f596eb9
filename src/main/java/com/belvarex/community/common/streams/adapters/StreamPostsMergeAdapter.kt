/*
 * Lets post holders get their attach and detach callbacks when StreamPostsAdapter lists sit inside
 * a merged adapter. After the base class handles each event, a BasePostsViewHolder is passed to
 * every child that is a StreamPostsAdapter.
 */
package com.belvarex.community.common.streams.adapters

import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.common.baseclasses.viewholder.BasePostsViewHolder
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter

class StreamPostsMergeAdapter<T : RecyclerView.Adapter<*>> : RecyclerViewMergeAdapter<T>() {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BasePostsViewHolder) {
            // Goes through every child adapter, not only the one that owns the holder, so each
            // StreamPostsAdapter child forwards the event.
            for (adapter in mAdapters as ArrayList<LocalAdapter>) {
                (adapter.adapter as? StreamPostsAdapter)?.onViewAttachedToWindow(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BasePostsViewHolder) {
            for (adapter in mAdapters as ArrayList<LocalAdapter>) {
                (adapter.adapter as? StreamPostsAdapter)?.onViewDetachedFromWindow(holder)
            }
        }
    }
}
