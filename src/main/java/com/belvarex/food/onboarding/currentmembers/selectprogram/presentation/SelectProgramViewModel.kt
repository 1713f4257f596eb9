/*
 * Turns user actions into screen states for choosing one of three programs. Each action type is
 * picked from the shared actions stream and mapped to a use-case call on the IO scheduler, which
 * yields a Change. The merged changes are folded by the reducer into a State and written to the
 * state value on the main thread. A failure becomes Change.Error, which is logged and keeps the
 * current state.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation

import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program
import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.SelectProgramUseCase
import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model.PointsUiModelMapper
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SelectProgramViewModel(
    private val useCase: SelectProgramUseCase,
    private val pointsUiModelMapper: PointsUiModelMapper
) : BaseViewModel<Action, State>() {
    /**
     * Seed for scan. Because of the Idle filter below, it is never published.
     */
    override val initialState: State = State.Idle

    init {
        // This subscribes during construction. The reducer property is initialized after this
        // block, but it is read only when scan handles a change.
        bindActions()
    }

    /**
     * The use case's list must be ordered purple, blue, green. A list with fewer than three
     * entries makes map throw, and onErrorReturn turns that into Change.Error.
     */
    private fun loadDailyPoints() =
        useCase.loadProgramPoints()
            .map<Change> { pointsList ->
                Change.Load(purplePoints = pointsList[0], bluePoints = pointsList[1], greenPoints = pointsList[2])
            }.toObservable()
            .subscribeOn(Schedulers.io())
            .onErrorReturn { error -> Change.Error(throwable = error) }

    private fun bindActions() {
        val loadDailyPoints = actions.ofType<Action.Load>()
            .switchMap {
                loadDailyPoints()
            }


        val selectPurple = actions.ofType<Action.SelectPurple>()
            .switchMap {
                // setProgram completes without a value. toSingleDefault emits Change.SelectPurple
                // on success, and onErrorReturn keeps this stream alive after a failure.
                useCase.setProgram(Program.PURPLE)
                    .toSingleDefault<Change>(Change.SelectPurple)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { error -> Change.Error(throwable = error) }
            }

        val selectBlue = actions.ofType<Action.SelectBlue>()
            .switchMap {
                useCase.setProgram(Program.BLUE)
                    .toSingleDefault<Change>(Change.SelectBlue)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { error -> Change.Error(throwable = error) }
            }

        val selectGreen = actions.ofType<Action.SelectGreen>()
            .switchMap {
                useCase.setProgram(Program.GREEN)
                    .toSingleDefault<Change>(Change.SelectGreen)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { error -> Change.Error(throwable = error) }
            }

        val proceed = actions.ofType<Action.Submit>()
            .switchMap {
                // Change.Proceed is emitted only after the submission completes.
                useCase.submitSelectedProgram()
                    .toSingleDefault<Change>(Change.Proceed)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { error -> Change.Error(throwable = error) }
            }

        // Each source recovers from its own errors, so the merged stream keeps running after a
        // failed call.
        val changes = Observable.mergeArray(
            loadDailyPoints,
            selectPurple,
            selectBlue,
            selectGreen,
            proceed
        ).doOnNext { change ->
            if (change is Change.Error) {
                Timber.e(change.throwable)
            }
        }


        // Error returns the current state unchanged, so distinctUntilChanged suppresses it. For
        // example, an error before any load leaves Idle, which the filter drops.
        val states = changes
            .scan(initialState) { state, change -> reducer(state, change) }
            .filter { state -> state !== State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // The subscription is held in disposables.
        disposables += states.subscribeBy(
            onError = { error -> Timber.e(error) },
            onNext = { newState -> state.value = newState }
        )
    }

    //TODO error state not implemented
    private val reducer = { currentState: State, change: Change ->
        when (change) {
            is Change.Load -> State.Loaded(
                pointsUiModelMapper.to(change.purplePoints),
                pointsUiModelMapper.to(change.bluePoints),
                pointsUiModelMapper.to(change.greenPoints)
            )
            is Change.SelectPurple -> State.SelectedPurple
            is Change.SelectBlue -> State.SelectedBlue
            is Change.SelectGreen -> State.SelectedGreen
            is Change.Proceed -> State.Submitted
            is Change.Error -> currentState
        }
    }
}
