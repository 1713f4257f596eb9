/*
 * Turns Load actions into screen states by fetching a program and then its foods through the use
 * case, and folds each result into one state stream. Each load runs on the io scheduler and emits
 * Change.Load before Change.LoadFoods, so the view receives Loaded and then LoadedFoods. The
 * folded states skip Idle and repeated values, and are written to the inherited state holder on
 * the main thread.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program
import com.belvarex.food.onboarding.currentmembers.displayprograms.domain.DisplayProgramUseCase
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramFoodUiModel
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModelMapper
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class DisplayProgramViewModel constructor(
    private val useCase: DisplayProgramUseCase,
    private val mapper: ProgramUiModelMapper
) : BaseViewModel<Action, State>() {

    /**
     * This value seeds the scan, which emits it first; the Idle filter then drops it. If an Error
     * arrives before any load succeeds, the reducer also returns Idle, so nothing is posted to the
     * view.
     */
    override val initialState: State = State.Idle
    /**
     * Each change but Error fully replaces the previous state, so LoadedFoods does not carry the
     * program and Loaded does not carry foods. An Error keeps the previous state.
     */
    private val reducer: (State, Change) -> State = { previous, change ->
        when (change) {
            is Change.Load -> State.Loaded(mapper.to(change.program))
            is Change.LoadFoods -> State.LoadedFoods(change.foods.map { (title, imageUrl) -> ProgramFoodUiModel(title, imageUrl) })
            is Change.Error -> previous
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {

        // With switchMap, a new Load action disposes the request still running for the previous
        // programText, so stale results never reach the reducer. Each onErrorReturn turns a
        // failure into a Change.Error instead of ending the stream, which keeps later actions
        // working. Because loadFoods has its own onErrorReturn, a food failure arrives after
        // Change.Load, and the program state stays in place.
        val loadProgram: Observable<Change> = actions
            .ofType(Action.Load::class.java)
            .switchMap { action ->
                useCase.load(action.programText)
                    .flatMapObservable { program: Program ->
                        Observable.just<Change>(Change.Load(program))
                            .onErrorReturn { Change.Error(it) }
                            .concatWith(
                                useCase.loadFoods(program)
                                    .map<Change> { Change.LoadFoods(it) }
                                    .onErrorReturn { Change.Error(it) }
                            )
                    }
                    .onErrorReturn { Change.Error(it) }
                    .subscribeOn(Schedulers.io())
            }

        // An Error change reaches the reducer after being logged, and the reducer keeps the state.
        disposables += loadProgram
            .doOnNext { change ->
                if (change is Change.Error) {
                    Timber.e(change.throwable)
                }
            }
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    state.value = it
                },
                onError = { Timber.e(it) }
            )
    }
}
