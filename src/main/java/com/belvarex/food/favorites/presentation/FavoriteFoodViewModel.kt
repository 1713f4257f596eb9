/*
 * Turns the inherited actions stream into State values. Load, GetAdapterType and Refresh actions
 * are each mapped to a Change. The three change streams are merged and folded through the reducer,
 * starting from Idle. Repeated states are dropped, and the rest are delivered on the main thread
 * to the inherited state holder. The reducer ignores the previous state, so each state depends
 * only on the latest change.
 */
package com.belvarex.food.favorites.presentation

import com.belvarex.food.favorites.domain.AdapterType
import com.belvarex.food.favorites.domain.FavoriteFoodUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class FavoriteFoodViewModel(private val useCase: FavoriteFoodUseCase) : BaseViewModel<Action, State>() {

    override val initialState = State.Idle

    private val reducer: Reducer<State, Change> = { _, change ->
        when (change) {
            Change.Load -> State.Idle
            is Change.GetFoodsSearchFoodsAdapter -> State.EmptyQuery(change.searchQuery, change.sourceType)
            is Change.GetFavoriteFoodSearchAdapter -> State.FullQuery(change.searchQuery)
            is Change.RefreshResults -> State.Refreshed
        }
    }

    init {
        // Property initializers above run before this block, so initialState and reducer are
        // already set when the subscription is built; moving init higher would leave reducer null
        // during scan.
        bindActions()
    }

    private fun bindActions() {
        val loadActions: Observable<Change> = actions.ofType(Action.Load::class.java)
                .switchMap { action ->
                    useCase.returnIdleState()
                            .toSingleDefault(Unit)
                            .toObservable()
                            .map {
                                Change.Load
                            }
                }

        val searchActions: Observable<Change> = actions.ofType(Action.GetAdapterType::class.java)
                .switchMap { action ->
                    useCase.determineAdapterType(action.searchQuery)
                            .toObservable()
                            .map { adapterType ->
                                when (adapterType) {
                                    AdapterType.EMPTY_QUERY -> Change.GetFoodsSearchFoodsAdapter(action.searchQuery, action.sourceType)
                                    // sourceType is kept only for empty queries; FullQuery carries
                                    // just the text.
                                    AdapterType.FULL_QUERY -> Change.GetFavoriteFoodSearchAdapter(action.searchQuery)
                                }
                            }
                }

        val refreshActions: Observable<Change> = actions.ofType(Action.Refresh::class.java)
                .map {
                    Change.RefreshResults
                }

        // This local shadows the inherited actions stream from here on.
        val actions = Observable.merge(loadActions, searchActions, refreshActions)

        val reducer = actions
                .scan(initialState, reducer)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())

        disposables += reducer.subscribeBy(
                onError = { Timber.e(it) },
                onNext = state::setValue
        )
    }
}
