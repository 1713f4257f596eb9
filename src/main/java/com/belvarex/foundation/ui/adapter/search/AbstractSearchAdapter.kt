/*
 * Base adapter for search lists that feeds infinite scrolling. A scroll sets the loading flag and
 * calls loadPageInternal, which either releases items held back from the first fill or delegates
 * to loadPage so subclasses can fetch more. A registered data observer clears the loading flag
 * once a load is reported, letting supportsInfiniteScrolling allow the next request. A
 * single-permit semaphore keeps a page load and a state snapshot from overlapping.
 */
package com.belvarex.foundation.ui.adapter.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvarex.foundation.R
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.AdapterLoadingObserver
import com.belvarex.foundation.ui.adapter.InfiniteScrollingAdapter
import com.belvarex.foundation.ui.adapter.PagedAdapter
import com.belvarex.foundation.ui.adapter.multiadd.MultiAddRecyclerAdapter
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractSearchAdapter<T : Any, VH : AbstractSearchViewHolder<T, VH>>(
        activity: SearchActivity<*>?,
        items: List<T>? = ArrayList(),
        private val shouldBufferInitialItems: Boolean = false
) : MultiAddRecyclerAdapter<T, VH>(activity!!), InfiniteScrollingAdapter, PagedAdapter {

    /**
     * Holds items kept back by addAll on a first fill. hasMorePages stays true while this list is
     * non-empty, and loadPageInternal hands them out in one batch.
     */
    private var bufferedItems: List<T>? = null
    private var _hasMorePages = AtomicBoolean(true)
    private var _isLoadingViaScroll = AtomicBoolean(false)
    /**
     * Has one permit: loadPageInternal waits for it and holds it for a whole load, while getState
     * only takes it if it is free.
     */
    private val semaphore = Semaphore(1)
    /**
     * Clears isLoadingViaScroll when a load is reported, so supportsInfiniteScrolling can allow
     * the next scroll request.
     */
    private val loadingViaScrollObserver = object : AdapterLoadingObserver() {
        override fun onLoaded() {
            isLoadingViaScroll = false
        }
    }
    @Transient
    var positionAdjustment: Int = 0

    init {
        addAll(items)
        registerAdapterDataObserver(loadingViaScrollObserver)
    }

    constructor(activity: SearchActivity<*>?, shouldBufferInitialItems: Boolean) : this(activity, ArrayList(), shouldBufferInitialItems)

    /**
     * True while the stored flag says more pages exist or buffered items are waiting, so a
     * buffered first fill still triggers a scroll load.
     */
    @get:Synchronized @set:Synchronized
    override var hasMorePages: Boolean
        get() = _hasMorePages.get() || hasBufferedItems()
        set(value) = _hasMorePages.set(value)

    @get:Synchronized @set:Synchronized
    var isLoadingViaScroll: Boolean
        get() = _isLoadingViaScroll.get()
        set(value) = _isLoadingViaScroll.set(value)

    @Synchronized open fun loadPage() { }

    /**
     * The flag is set before loading, so supportsInfiniteScrolling returns false until the
     * observer's onLoaded clears it.
     */
    @Synchronized override fun onInfiniteScroll() {
        isLoadingViaScroll = true
        loadPageInternal()
    }

    /**
     * Copies the adapter's positionAdjustment into the holder, then lets the base handler try
     * first; the holder's onClick runs only if the base returns false.
     */
    override fun onItemClick(holder: VH, position: Int): Boolean {
        holder.positionAdjustment = positionAdjustment
        return super.onItemClick(holder, position) || consumeSearchHolderClick(holder, position)
    }

    protected open fun consumeSearchHolderClick(holder: VH, position: Int): Boolean = with(holder) { onClick(activity, getItem(position)) }

    override fun supportsInfiniteScrolling(): Boolean = hasMorePages && !isLoadingViaScroll

    /**
     * Final, so every insertion, including the one in the constructor, passes through the
     * buffering check.
     */
    final override fun addAll(collection: Collection<T>?) {
        collection?.apply {
            // On a first fill only three items are shown; the rest wait for the next page request.
            if (shouldBufferInitialItems && this@AbstractSearchAdapter.isEmpty() && size > 3) {
                val itemsToAdd = ArrayList<T>(this)
                // For example, 10 items arriving on an empty adapter show items 0 to 2 and buffer
                // the 7 at indices 3 to 9. The buffered list is a view of a fresh copy, so later
                // changes to the caller's collection do not reach it.
                bufferedItems = itemsToAdd.subList(3, itemsToAdd.size)
                super.addAll(itemsToAdd.subList(0, 3))
            } else {
                super.addAll(this)
            }
        }
    }

    /**
     * The cast throws if the adapter's context is not an Activity.
     */
    protected val activity: Activity
        get() = context as Activity

    protected fun createNewView(parent: ViewGroup?): View =
            LayoutInflater.from(context).inflate(R.layout.shared_list_item, parent, false)

    /**
     * Buffered items are cleared before addAll, so addAll finds the adapter non-empty and adds
     * them all instead of buffering them again.
     */
    @Synchronized fun loadPageInternal() {
        semaphore.acquireUninterruptibly()
        if (hasBufferedItems()) {
            val itemsToAdd = bufferedItems
            bufferedItems = null
            addAll(itemsToAdd!!)
        } else {
            loadPage()
        }
        semaphore.release()
    }

    private fun hasBufferedItems(): Boolean = (bufferedItems?.isNotEmpty() == true)

    /**
     * Adds the paging fields and a copy of any buffered items to the base state. It returns null
     * without waiting if a page load holds the semaphore or if the base state is null.
     */
    override fun getState(): AbstractRecyclerViewAdapter.State? {
        var state: AbstractRecyclerViewAdapter.State? = null;
        if (semaphore.tryAcquire()) {
            super.getState()?.also {
                it.put("hasMorePages", hasMorePages)
                it.put("shouldBufferInitialItems", shouldBufferInitialItems)
                bufferedItems?.takeIf(List<*>::isNotEmpty)?.also { bufferedItems ->
                    it.put("bufferedItems", ArrayList(bufferedItems))
                }
                state = it
            }
            semaphore.release()
        }
        return state;
    }

    companion object
}
