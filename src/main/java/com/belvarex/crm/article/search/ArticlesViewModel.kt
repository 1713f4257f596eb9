/*
 * Runs a paged article search for a screen, fed by debounced search text, and exposes the results
 * and UI state to the view. Each query goes through GetArticlesUseCase. Hits are gathered in a
 * BehaviorSubject the view observes, and ObservableField visibilities drive the show-more button,
 * its progress indicator and the contact and chat options. A generation counter drops responses
 * from searches that a newer one has replaced, while show-more requests reuse the current
 * generation. currentPage and lastQuery carry state from a finished search to later
 * getMoreArticles calls, and contactUs and chatWithUs do nothing until setRouter has been called.
 */
package com.belvarex.crm.article.search

import android.view.View
import androidx.databinding.ObservableField
import com.belvarex.crm.R
import com.belvarex.crm.article.model.ArticleSearchResult
import com.belvarex.crm.article.model.ArticleType
import com.belvarex.crm.article.search.usecase.GetArticlesUseCase
import com.belvarex.crm.chat.plugins.ChatFeature
import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.common.model.IResourceProvider
import com.belvarex.foundation.auth.isEnabled
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ArticlesViewModel(private val apiClient: ICRMApiClient, private val resourceProvider: IResourceProvider) {

    companion object {
        /**
         * Passed to the use case as the number of hits per page.
         */
        private const val HITS_PER_QUERY = 10
    }

    val showMoreButtonVisibility = ObservableField(View.GONE)
    val showMoreContainerVisibility = ObservableField(View.GONE)
    val showMoreProgressVisibility = ObservableField(View.GONE)
    val contactUsOptionsVisibility = ObservableField(View.GONE)
    val contactUsVisibility = ObservableField(View.GONE)
    val chatWithUsVisibility = ObservableField(View.GONE)
    /**
     * Being a BehaviorSubject, it replays the latest list to new subscribers, and addArticles
     * reads its value when appending.
     */
    private val searchArticles = BehaviorSubject.create<List<ArticleType>>()
    private val showLoading = PublishSubject.create<Boolean>()
    private val moveScrollToPosition = PublishSubject.create<Int>()
    private val snackbarMessage = PublishSubject.create<String>()
    private var router: ArticleSearchRouter? = null

    val compositeDisposable = CompositeDisposable()

    private var currentPage: Int = 0
    private var lastQuery: String? = null
    /**
     * Incremented by each new search. Responses compare the value they captured with it to ignore
     * stale results.
     */
    private var searchGeneration: Int = 0
    private var searchTextDisposable: Disposable? = null

    private val tag = ArticlesViewModel::class.java.simpleName

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun setRouter(router: ArticleSearchRouter) {
        this.router = router
    }

    fun setSearchTextObservable(searchTextChangeObservable: Observable<String>) {
        // Loading shows before any text arrives and is cleared only when a current search
        // completes or fails, or when the text stream errors.
        showLoading.onNext(true)
        // A recreated view sets the observable again; the earlier subscription is replaced.
        searchTextDisposable?.dispose()
        // With the 250 ms debounce, quickly typing "abc" yields one search for "abc". Each emitted
        // text restarts at page 0 as a new generation.
        searchTextDisposable = searchTextChangeObservable
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeBy(
                        onError = {
                            showLoading.onNext(false)
                            Timber.tagged(tag).e(it) { "setSearch" }
                        },
                        onNext = {
                            setCurrentPage(0)

                            getArticles(it, false)
                        })
                .addTo(compositeDisposable)
    }

    fun getSearchArticlesObservable(): BehaviorSubject<List<ArticleType>> {
        return searchArticles
    }

    fun getLoadingObservable(): PublishSubject<Boolean> {
        return showLoading
    }

    fun getMoveScrollToPositionObservable(): PublishSubject<Int> {
        return moveScrollToPosition
    }

    fun getSnackbarObservable(): PublishSubject<String> {
        return snackbarMessage
    }

    fun getArticles(query: String?, isAppended: Boolean) {

        // Example: searchGeneration is 3. A new search raises it to 4 and captures 4, and show
        // more then captures 4 too. A later search makes it 5, so any page still arriving for
        // generation 4 is ignored.
        val generation = if (isAppended) searchGeneration else ++searchGeneration
        // The query must be non-null. Work runs on the io scheduler and results arrive on the main
        // thread, where the state fields below are updated.
        GetArticlesUseCase(apiClient).articles(query!!, currentPage, HITS_PER_QUERY, listOf("M"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // lastQuery is stored only for the current search, so show more pages through
                    // that query.
                    if (generation == searchGeneration) {
                        // Loading is cleared on completion here and on error below.
                        showLoading.onNext(false)
                        lastQuery = query
                    }
                }
                .subscribeBy(
                        onError = {
                            Timber.tagged(tag).e(it) { "ArticlesFragment:doSearch" }
                            snackbarMessage.onNext(resourceProvider.getString(R.string.generic_error_title))
                            if (generation == searchGeneration) {
                                showLoading.onNext(false)
                                if (isAppended) {
                                    // Undoes the increment from getMoreArticles so that a retry
                                    // asks for the same page again, and brings back the button.
                                    currentPage--
                                    showMoreProgressVisibility.set(View.GONE)
                                    showMoreButtonVisibility.set(View.VISIBLE)
                                }
                            }
                        },
                        onNext = {
                            if (generation == searchGeneration) {
                                // Runs before addArticles and replaces currentPage with the page
                                // number reported in the result.
                                setShowMoreVisibility(it)
                                addArticles(it, isAppended)
                                if (!isAppended) {
                                    // A new search scrolls to the top, while appended pages keep
                                    // the scroll position.
                                    moveScrollToPosition.onNext(0)
                                }
                            }
                        }
                ).addTo(compositeDisposable)
    }

    private fun addArticles(articleSearchResult: ArticleSearchResult, isAppended: Boolean) {
        // Counts only this response's hits, so an empty appended page also hides the bottom
        // options.
        val totalArticles = articleSearchResult.hits.size
        val articles = ArrayList<ArticleType>()

        // A new list is built, so the previously emitted list is not mutated. A new search
        // replaces the list, and an appended page is added after the existing items.
        if (isAppended && searchArticles.hasValue()) {
            searchArticles.value?.let { articles.addAll(it) }
        }

        articles.addAll(articleSearchResult.hits)

        searchArticles.onNext(articles)
        handleBottomOptions(totalArticles == 0)

    }

    private fun setShowMoreVisibility(articleSearchResult: ArticleSearchResult) {
        currentPage = articleSearchResult.page

        // The last zero-based page index. Example: nbPages 3 keeps the button at page 1 (1 < 2)
        // and hides it at page 2. With nbPages 0 the index is -1, so the button is hidden.
        val itemCount = articleSearchResult.nbPages - 1

        showMoreProgressVisibility.set(View.GONE)

        if (currentPage < itemCount) {
            showMoreButtonVisibility.set(View.VISIBLE)
            showMoreContainerVisibility.set(View.VISIBLE)
        } else {
            showMoreButtonVisibility.set(View.GONE)
            showMoreContainerVisibility.set(View.GONE)
        }
    }

    private fun handleBottomOptions(emptySearch: Boolean) {
        // A non-empty page shows the options according to the feature flags, and an empty page
        // hides them.
        if (emptySearch.not()) {
            setVisibility()
        } else {
            setBottomOptionsVisibility()
        }
    }

    private fun setBottomOptionsVisibility() {
        contactUsOptionsVisibility.set(View.GONE)
        chatWithUsVisibility.set(View.GONE)
    }

    fun getMoreArticles() {

        // The guard blocks repeat requests, because the button is hidden as soon as loading
        // starts.
        if (showMoreButtonVisibility.get() == View.VISIBLE) {
            showMoreButtonVisibility.set(View.GONE)
            showMoreProgressVisibility.set(View.VISIBLE)
            currentPage++
            getArticles(lastQuery, true)
        }
    }

    /**
     * Returns null and does nothing if no router is set.
     */
    fun contactUs() = router?.startContactUs()

    fun chatWithUs() = router?.startChatWithUs()

    private fun setVisibility() {
        val contactUs = isEnabled(ChatFeature.SELF_SERVICE_CONTACT_US)
        val chatWithUs = isEnabled(ChatFeature.SELF_SERVICE_CHAT_WITH_US)
        // The container shows if either feature is enabled.
        contactUsOptionsVisibility.set(if (contactUs || chatWithUs) View.VISIBLE else View.GONE)
        contactUsVisibility.set(if (contactUs) View.VISIBLE else View.GONE)
        chatWithUsVisibility.set(if (chatWithUs) View.VISIBLE else View.GONE)
    }
}
