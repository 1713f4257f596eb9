/*
 * Turns user actions for the content hub screen into screen states. Each action type has its own
 * stream that maps use case results into Change values. The streams are merged, and scan applies a
 * reducer that ignores the previous state, so each State depends only on the latest Change. States
 * are published on the main thread.
 */
package com.belvarex.food.headspace.presentation

import com.belvarex.food.headspace.domain.usecase.HeadspaceUseCase
import com.belvarex.foundation.mvi.BaseViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

internal class HeadspaceViewModel(
    initialState: State?,
    private val headspaceUseCase: HeadspaceUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = initialState ?: State.Idle

    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.ContentHubLoaded -> State.ContentHubLoaded(change.headspaceContentHub)
            is Change.ContentHubIdle -> State.ContentHubIdle
            is Change.PlayFeaturedMedia -> State.PlayingFeaturedMedia(change.featuredVideo)
            is Change.PlayMeditationMedia -> State.PlayingMeditationMedia(change.meditation)
            is Change.Error -> State.Error(change.throwable)
        }
    }

    init {
        // Runs after initialState and reducer are initialized, because property initializers
        // execute in declaration order.
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an unfinished load when a newer load action arrives. Loading is emitted
        // first, and a failure becomes an Error change, so the merged stream does not terminate.
        val loadActions = actions.ofType(Action.LoadContentHub::class.java)
            .switchMap { action ->
                headspaceUseCase.getContentHub(action.forceNetwork)
                    .toObservable()
                    .map { Change.ContentHubLoaded(it) as Change }
                    .onErrorReturn { Change.Error(it) }
                    .startWith(Change.Loading)
            }

        val onPlayMediaActions = actions.ofType(Action.PlayFeaturedMedia::class.java)
            .switchMap {
                headspaceUseCase.playFeaturedMedia()
                    .toObservable()
                    .map { Change.PlayFeaturedMedia(it) as Change }
                    .concatWith(Observable.just(Change.ContentHubIdle))
                    .onErrorReturn { Change.Error(it) }
            }

        val onPlayMeditationActions = actions.ofType(Action.PlayMeditationMedia::class.java)
            .switchMap {
                // As with featured media, the playing state is followed at once by ContentHubIdle.
                // This means a repeated play action still differs from the previous state and is
                // published.
                Single.just(it.meditation).toObservable()
                    .map { Change.PlayMeditationMedia(it) as Change }
                    .concatWith(Observable.just(Change.ContentHubIdle))
                    .onErrorReturn { Change.Error(it) }
            }

        val allActions = Observable.merge(
            loadActions,
            onPlayMediaActions,
            onPlayMeditationActions
        )

        // scan emits initialState first. The filter stops Idle from being published, and
        // distinctUntilChanged skips a state equal to the one before it.
        disposables += allActions.scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { state.value = it }
            )
    }
}
