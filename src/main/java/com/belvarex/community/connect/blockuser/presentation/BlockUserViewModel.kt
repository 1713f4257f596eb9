/*
 * Turns each BlockUser action into Blocking, then Blocked or Error, by running the block call on
 * the io scheduler, reducing the changes into states and posting them on the main thread. Actions
 * are bound from init, so they are observed from construction.
 */
package com.belvarex.community.connect.blockuser.presentation

import com.belvarex.community.connect.blockuser.domain.BlockUserUseCase
import com.belvarex.foundation.mvi.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class BlockUserViewModel(private val useCase: BlockUserUseCase) : BaseViewModel<Action, State>() {
    override val initialState: State = State.Idle

    /**
     * The previous state is ignored; each change maps directly to the state of the same name.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.Blocking -> State.Blocking(change.user)
            is Change.Blocked -> State.Blocked(change.user)
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap discards an earlier request's result when a new action arrives; errors turn
        // into Change.Error so the stream keeps running.
        val blockUser = actions.ofType(Action.BlockUser::class.java)
                .switchMap { action ->
                    useCase.blockUser(action.user.uuid)
                            .subscribeOn(Schedulers.io())
                            .map<Change> { Change.Blocked(it) }
                            .onErrorReturn { Change.Error }
                            .toObservable()
                            .startWith(Change.Blocking(action.user))
                }

        // scan emits the seed Idle first; the filter drops it, and distinctUntilChanged skips a
        // state equal to the last one.
        disposables += blockUser
                .scan(initialState, reducer)
                .filter { it != State.Idle }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = state::setValue,
                        onError = Timber::e
                )
    }
}
