package com.belvarex.food.favorites.presentation

/** The view model's step from a state and a change to the next state. */
typealias Reducer<S, C> = (state: S, change: C) -> S
