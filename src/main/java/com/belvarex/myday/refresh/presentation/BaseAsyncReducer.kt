package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Async
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

/** The food tab's reducer of an async result: `execute` hands it the state and the result. */
internal abstract class BaseAsyncReducer<T> : (State, Async<T>) -> State {
    abstract fun State.stateReducer(result: Async<T>): State

    override fun invoke(state: State, result: Async<T>): State = state.stateReducer(result)
}
