/*
 * Turns Load actions into a Loaded state holding the action's title and description, and publishes
 * each new state on the main thread. Actions pass through a reducer via scan, the Idle seed is
 * filtered out, and the subscription joins the base class disposables so it ends with the view
 * model.
 */
package com.belvarex.space.contenthub.landingvideo.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import timber.log.e

class VideoLandingViewModel : BaseViewModel<Action, State>() {
    override val initialState: State = State.Idle

    /**
     * Ignores the previous state, so each Load replaces the screen content whole; a second Load
     * drops the first title.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Load -> State.Loaded(title = change.title, description = change.description)
        }
    }

    init {
        bindActions()
    }

    /**
     * Runs from init, so actions are bound before any caller can emit them; null title or
     * description becomes an empty string.
     */
    private fun bindActions() {
        // Converts an Action to a Change
        val loading: Observable<Change> = actions
                .ofType(Action.Load::class.java)
                .map { Change.Load(it.title.orEmpty(), it.description.orEmpty()) }

        val states: Observable<State> = loading
                .scan(initialState, reducer)
                .filter { it != State.Idle }
                .observeOn(AndroidSchedulers.mainThread())  // Observe on UI thread

        // An error is logged and ends the stream, after which later actions produce no states.
        val disposable = states.subscribe(state::setValue, { Timber.e(it) { "Error reducing state in ${this.javaClass}" } })

        disposables += disposable
    }
}
