/*
 * Turns user actions into a stream of states for a paged list of frequently tracked foods.
 * DownloadFrequents and Refresh reset the page to 0 and fetch through the use case, emitting
 * Loading and then ShowFrequents or Error. ShowNextPage only raises the page. The reducer builds
 * every ShowFrequents state from the use case's cache, sliced by the shared currentPage at reduce
 * time. States are accumulated with scan, repeats are dropped, and each new one is posted on the
 * main thread.
 */
package com.belvarex.food.tracking.frequents.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.tracking.frequents.domain.FrequentsUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FrequentsViewModel(
    private val frequentsUseCase: FrequentsUseCase,
    private val timeOfDay: TimeOfDay
) : BaseViewModel<FrequentsAction, FrequentsState>() {

    /**
     * Written in the doOnNext steps before their change reaches the reducer, which reads it
     * through getShownItemsCount.
     */
    private var currentPage: Int = 0

    // Must be initialized before bindActions() runs in init
    private val reducer: (FrequentsState, FrequentsChange) -> FrequentsState = { state, change ->
        when (change) {
            is FrequentsChange.ShowFrequents -> state.copy(
                frequentFoodItems = getItemsToShow(),
                moreAvailable = isMoreAvailable(),
                isLoading = false,
                error = null
            )
            is FrequentsChange.Loading -> state.copy(
                isLoading = true,
                error = null
            )
            is FrequentsChange.Error -> state.copy(
                isLoading = false,
                error = change.throwable
            )
        }
    }

    override val initialState = FrequentsState(
        isLoading = true
    )

    init {
        bindActions()
    }

    private fun bindActions() {
        val changesObservable = createChangesObservable()
        val actionsDisposable = changesObservable
            .scan(initialState, reducer)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(state::setValue, Timber::e)
        disposables += actionsDisposable
    }

    private fun createChangesObservable(): Observable<FrequentsChange> {
        val nextPage = createShowNextPageChange()
        val showFrequents = createLoadFrequentsChange()
        val refresh = createRefreshFrequentsChange()
        return Observable.merge(nextPage, showFrequents, refresh)
    }

    /**
     * Fetches nothing: the list grows by re-slicing the cached items with the raised page.
     */
    private fun createShowNextPageChange() = actions.ofType<FrequentsAction.ShowNextPage>()
        .doOnNext {
            currentPage += 1
        }
        .map {
            // Carries no data, so the reducer takes the items and the more-available flag from the
            // cache.
            FrequentsChange.ShowFrequents
        }

    private fun createRefreshFrequentsChange() = actions.ofType<FrequentsAction.Refresh>()
        .doOnNext { currentPage = 0 }
        .switchMap {
            getFrequentFoods(forceNetwork = true)
        }

    private fun createLoadFrequentsChange() = actions.ofType<FrequentsAction.DownloadFrequents>()
        .doOnNext { currentPage = 0 }
        .switchMap {
            getFrequentFoods(forceNetwork = false)
        }

    private fun getFrequentFoods(forceNetwork: Boolean): Observable<FrequentsChange> =
        frequentsUseCase
            .getFrequentFoods(timeOfDay, forceNetwork)
            .subscribeOn(Schedulers.io())
            .map<FrequentsChange> { FrequentsChange.ShowFrequents }
            .onErrorReturn { FrequentsChange.Error(it) }
            .toObservable()
            .startWith(FrequentsChange.Loading)

    private fun getItemsToShow(): List<TrackedItem> {
        return getCachedFrequentItems().take(getShownItemsCount())
    }

    private fun isMoreAvailable(): Boolean {
        // False when the cache has no more items than the count already shown, including an empty
        // cache.
        return getCachedFrequentItems().size > getShownItemsCount()
    }

    private fun getCachedFrequentItems() = frequentsUseCase.getItemsFromCache(timeOfDay)

    /**
     * Page 0 shows 3 items, page 1 shows 13 and page 2 shows 23.
     */
    private fun getShownItemsCount() = (currentPage * ITEMS_PER_PAGE) + INITIAL_ITEMS_SHOWN_COUNT

    private companion object {
        private const val INITIAL_ITEMS_SHOWN_COUNT = 3
        private const val ITEMS_PER_PAGE = 10
    }
}
