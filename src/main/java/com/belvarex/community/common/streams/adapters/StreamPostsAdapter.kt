/*
 * Backs a RecyclerView list of Post items and also serves as the list's CacheManager, so a
 * playback cache can move between adapter positions and Post keys. The posts come from the
 * StreamAdapterListener, copied in at construction and again whenever the listener is replaced.
 * Each row's view type is its post type's ordinal, and PostViewHolderFactory uses it to choose the
 * holder. Attach and detach events are passed on to the holders, and detaching the adapter lets a
 * StreamListHelper listener clean up.
 */
package com.belvarex.community.common.streams.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.viewholder.BasePostsViewHolder
import com.belvarex.community.common.streams.helper.StreamListHelper
import com.belvarex.community.common.streams.listeners.StreamAdapterListener
import com.belvarex.community.common.streams.viewholders.PostViewHolderFactory
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.studio.analytics.StudioAnalytics
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.appComponent
import im.ene.toro.CacheManager

open class StreamPostsAdapter(
    val activity: Activity,
    streamAdapterListener: StreamAdapterListener?,
    val studioAnalytics: StudioAnalytics?
) : RecyclerView.Adapter<BasePostsViewHolder>(), CacheManager {
    /**
     * Can only be changed through setAdapterListener, which reloads posts at the same time.
     */
    var listener: StreamAdapterListener? = null
        private set

    var selectedPostPosition: Int = 0
    val posts: MutableList<Post> = ArrayList()
    private val viewHolderFactory = PostViewHolderFactory()
    /**
     * Holds each index at most once, because addShowUnfollowIndex skips duplicates.
     */
    val showUnfollowIndexes = ArrayList<Int>()
    var postSource: String = "trending"
    /**
     * Display width in pixels, read once at construction and handed to every holder that
     * onCreateViewHolder makes.
     */
    protected val postWidth = activity.window.windowManager.defaultDisplay.width
    val analytics: AbstractAnalytics = activity.appComponent().abstractAnalytics()

    init {
        setAdapterListener(streamAdapterListener)
    }

    /**
     * Clears the list first so the new listener's posts replace the old ones; a null listener, or
     * one whose posts() is null, leaves the list empty.
     */
    fun setAdapterListener(streamAdapterListener: StreamAdapterListener?) {
        posts.clear()
        streamAdapterListener?.posts()?.let { posts.addAll(it) }
        this.listener = streamAdapterListener
    }

    protected fun getItem(position: Int): Post? {
        // Returns null for any position outside the list, for example -1, or 5 when there are 5
        // posts, instead of throwing.
        return if (position >= 0 && hasPosts() && posts.size > position) posts[position] else null
    }

    fun addPosts(posts: List<Post>) {
        this.posts.addAll(posts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePostsViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.stream_list_item, parent, false)
        binding.setBackgroundResource(R.color.ww520)
        // viewType here is the value from getItemViewType, so the factory picks the holder class
        // by post type.
        return viewHolderFactory.createBasePostViewHolder(binding, viewType, this).apply {
            setPostWidth(postWidth)
        }
    }

    fun autoPlayEnabled() = StreamListHelper.useAutoPlay(activity)

    override fun getItemViewType(position: Int): Int {
        // A position with no post gives -1; otherwise the view type is the post type's enum
        // ordinal.
        return getItem(position)?.postType?.ordinal ?: -1
    }

    override fun onBindViewHolder(basePostsViewHolder: BasePostsViewHolder, position: Int) {
        basePostsViewHolder.setPostPosition(position)
        basePostsViewHolder.bindViewHolder(getItem(position), position)
    }

    override fun getItemCount(): Int = posts.size
    override fun getKeyForOrder(order: Int): Post? = getItem(order)
    /**
     * For a Post that is not in the list, indexOf gives -1 rather than null; a key that is not a
     * Post gives null.
     */
    override fun getOrderForKey(key: Any): Int? = if (key is Post) posts.indexOf(key) else null

    /**
     * Cleanup runs only when the listener is a StreamListHelper; other listener types are left
     * untouched.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (listener as? StreamListHelper)?.cleanUp()
    }

    private fun hasPosts() = posts.isNotEmpty()

    /**
     * A null index, or one already stored, is ignored.
     */
    fun addShowUnfollowIndex(index: Int?) {
        if (index != null && !showUnfollowIndexes.contains(index)){
            showUnfollowIndexes.add(index)
        }
    }

    /**
     * A null index, or one not stored, is ignored.
     */
    fun removeShowUnfollowIndex(index: Int?) {
        if (index != null && showUnfollowIndexes.contains(index)){
            showUnfollowIndexes.remove(index)
        }
    }

    override fun onViewAttachedToWindow(holder: BasePostsViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BasePostsViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow()
    }

    fun isPinPostEnabled() = activity.appComponent().featureManager().isFeatureEnabled(
        CommunityFeature.CONNECT_PINNED_POSTS
    )
}
