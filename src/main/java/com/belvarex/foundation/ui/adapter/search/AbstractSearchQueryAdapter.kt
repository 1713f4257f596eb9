/*
 * Runs a search query one result set at a time. loadPage fetches through the abstract fetch method
 * on an IO thread, then on the main thread updates the offset, recomputes hasMorePages and appends
 * the hits. A second single-permit semaphore, separate from the base class's, is held from the
 * start of a fetch until the observer's onComplete or onError. That keeps fetches one at a time
 * and lets getState skip a snapshot while a fetch is in flight.
 */
package com.belvarex.foundation.ui.adapter.search

import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.foundation.model.search.SearchHit
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.PaginationType
import com.belvarex.functional.isNotNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

abstract class AbstractSearchQueryAdapter<T : SearchResults<T2>, T2 : SearchHit,
        VH : AbstractSearchHitViewHolder<T2, VH>> : AbstractSearchAdapter<T2, VH> {

    val searchQuery: String?
    private var cmxConfig: CmxConfig
    /**
     * Count of hits received so far. It is sent with each fetch and moved forward by updateOffset.
     */
    private var offset: Int = 0
    private var faceFilters: String = ""
    private var pointFilters: String? = null

    /**
     * Next page to request. It starts at the Page type's start page, or at 0 with the filter
     * constructor, and advances only after a matching response.
     */
    private val page = AtomicLong(1)
    private val semaphore = Semaphore(1)
    protected var paginationType: PaginationType = PaginationType.Page(1)
        private set

    /**
     * Replaces the base property with a plain field that starts at the base value when
     * constructed. That value is true here, since nothing is buffered, and later reads skip the
     * base's atomic flag and buffer check.
     */
    override var hasMorePages: Boolean = super.hasMorePages

    /**
     * For the Page type, fetching starts at its start page; other types leave page at 1.
     */
    constructor(
            activity: SearchActivity<*>,
            paginationType: PaginationType,
            query: String?) : super(activity, false) {

        this.paginationType = paginationType
        if (paginationType is PaginationType.Page) {
            this.page.set(paginationType.startPage.toLong())
        }
        searchQuery = query
        cmxConfig = activity.cmxConfig
    }

    /**
     * Keeps the default Page(1) type but starts page at 0.
     */
    constructor(
            activity: SearchActivity<*>,
            query: String?,
            faceFilters: String,
            pointFilters: String?) : super(activity, false) {

        this.faceFilters = faceFilters
        this.pointFilters = pointFilters
        searchQuery = query
        cmxConfig = activity.cmxConfig
        this.page.set(0)
    }

    /**
     * Does nothing once hasMorePages is false.
     */
    @Synchronized override fun loadPage() {
        if (hasMorePages) {
            Observable.generate<T> { subscriber ->
                try {
                    // The permit is taken on the IO thread but released only in the observer, so
                    // it stays held until the results have been applied on the main thread.
                    semaphore.acquireUninterruptibly()
                    // A null result throws. That routes to onError, which sets hasMorePages to
                    // false and releases the permit.
                    loadPage(searchQuery.orEmpty(), page.get(), cmxConfig, faceFilters, pointFilters, offset)?.let {
                        when (paginationType) {
                            is PaginationType.Page -> {
                                it.page
                                // The result is emitted and page advances only if the response's
                                // page equals the page requested. For example, asking for 2 and
                                // receiving 2 sets page to 3, while a mismatch completes with
                                // nothing added.
                                if (page.compareAndSet(it.page, page.get() + 1)) {
                                    subscriber.onNext(it)
                                }
                            }
                            is PaginationType.Offset -> {
                                if (it.isNotNull()) {
                                    subscriber.onNext(it)
                                }
                            }
                        }
                    } ?: throw Exception()
                    // Reached on every path that does not throw, so the permit is released even
                    // when nothing was emitted.
                    subscriber.onComplete()
                } catch (e: Exception) {
                    subscriber.onError(e)
                    Timber.log(6, "AbstractSearchQueryAdapter", e, "loadPage")
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<T>() {
                        // The offset is updated first, so the next fetch sends the new count. Hits
                        // are appended and reported only when the response carries a hit list, and
                        // a missing nbPages is reported as 0.
                        override fun onNext(response: T) {
                            updateOffset(response)
                            hasMorePages = hasMorePages(response)
                            response.hits?.let {
                                addAll(it)
                                pageLoaded(
                                    response.analytics?.toMutableList() ?: ArrayList(),
                                    response.hitsPerPage,
                                    response.nbPages?.toInt() ?: 0,
                                    response.nbHits.toInt()
                                )
                            }
                        }

                        // Any failure, including a null result, stops further page loads.
                        override fun onError(e: Throwable) {
                            hasMorePages = false
                            semaphore.release()
                        }

                        override fun onComplete() {
                            semaphore.release()
                        }
                    })
        }
    }

    /**
     * Returns null while a fetch holds this adapter's semaphore. Otherwise it adds the query, the
     * config and the next page to the base state, which may itself be null.
     */
    override fun getState(): AbstractRecyclerViewAdapter.State? {
        if (semaphore.tryAcquire()) {
            val state = super.getState().also {
                it?.run {
                    searchQuery?.also { searchQuery -> put("searchQuery", searchQuery) }
                    put("cmxConfig", cmxConfig)
                    put("page", page.get())
                }
            }
            semaphore.release()
            return state
        }
        return null
    }

    private fun updateOffset(response: T) {
        calculateNewOffset(offset, response)?.let {
            offset = it
        }
    }

    /**
     * Offset mode uses the response's offset when present, else it adds the hit count; for
     * example, an old offset of 20 with 10 hits and no offset gives 30. Page mode adds the hit
     * count, and when there is no hit list it returns null, which leaves the offset unchanged.
     */
    protected open fun calculateNewOffset(oldOffset: Int, response: T?): Int? = when (paginationType) {
        is PaginationType.Offset -> response?.offset ?: ((response?.hits?.size ?: 0) + oldOffset)
        is PaginationType.Page -> response?.hits?.let { it.size + oldOffset }
        else -> null
    }

    /**
     * Offset mode continues while a response is full: if the Offset type's first value is 20, then
     * 20 hits continue while 15 hits or no hits stop. Other modes continue while page + 1 is less
     * than nbPages, with nbPages defaulting to 1. So page 0 of 3 continues and page 2 stops.
     */
    open fun hasMorePages(response: T): Boolean =
            when (paginationType) {
                is PaginationType.Offset -> response.hits?.let { it.size >= (paginationType as PaginationType.Offset).component1() } ?: false
                else -> (response.page + 1) < response.nbPages ?: 1
            }

    /**
     * Called on an IO thread; a null return is treated as a failure.
     */
    protected abstract fun loadPage(
            searchQuery: String,
            page: Long,
            cmxConfig: CmxConfig,
            faceFilters: String,
            pointFilters: String?,
            offset: Int): T?

    open fun pageLoaded(analytics: MutableList<SearchAnalytic>, resultsPerPage: Int, totalPages: Int, totalResults: Int) {}
}
