/*
 * Turns UpdateGroupInfo actions into screen states: each action calls the use case on the io
 * scheduler and yields Loading, then either the updated group or the error, as a Change. A reducer
 * maps each Change to a State without looking at the previous state, and the resulting states are
 * deduplicated and handed to the state holder on the main thread. The subscription is kept in the
 * base class's disposables. bindActions runs from init, so init must stay below the reducer and
 * initialState declarations or they would still be unset when used.
 */
package com.belvarex.community.groups.groupinfo.edit.presentation

import android.util.Log

import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.foundation.mvi.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * A view model that powers the edit group view.
 */
class UpdateGroupInfoViewModel(private val useCase: GroupInfoUseCase) : BaseViewModel<Action, State>() {
    private val tag = UpdateGroupInfoViewModel::class.java.simpleName

    override val initialState: State = State.Idle

    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.UpdatedGroupInfo -> State.UpdatedGroupInfo(change.group)
            is Change.ErrorUpdateGroupInfo -> State.ErrorUpdateGroupInfo(change.error)
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val updateGroupResponseChanges =
            actions.ofType<Action.UpdateGroupInfo>()
            .switchMap {
                // switchMap drops the previous request's result when a new action arrives, and
                // onErrorReturn keeps the outer stream alive after a failed update.
                useCase.updateGroupInfo(it.groupId, it.groupInfo)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { state -> Change.UpdatedGroupInfo(state) as Change }
                    .onErrorReturn(Change::ErrorUpdateGroupInfo)
                    .startWith(Change.Loading)
            }

        disposables += updateGroupResponseChanges.doOnNext {
            val tree = Timber.tagged(tag)
            // Checking first means the message string is only built when debug logging is enabled.
            if (tree.isLoggable(Log.DEBUG, null)) {
                tree.rawLog(Log.DEBUG, null, null, "Received change: $it")
            }
        }.scan(initialState, BiFunction(reducer))
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val tree = Timber.tagged(tag)
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, it, "")
                    }
                },
                onNext = state::setValue
            )
    }
}
