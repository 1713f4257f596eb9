package com.belvarex.myday.refresh.presentation

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

/** The food tab's reducer of an action: `setState` hands it the state. */
internal interface Reducer : (State) -> State
