package com.belvarex.audioplayer.di

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/**
 * Generic class that describes a ViewModel factory that takes an initial state.
 *
 * ```
 * @AssistedInject
 * class ExampleViewModel(
 *          @Assisted initalState: ExampleState,
 *          private val wService: WService
 * ) : AssistedMavericksViewModel<ExampleState>()
 *
 * companion object {
 *    @AssistedInject.Factory
 *    interface Factory : AssistedViewModelFactory<ExampleViewModel, ExampleState>
 *
 *    private val factory: AssistedViewModelFactory<*, *> by viewModelFactory { it<Factory>() }
 * }
 * ```
 */
interface AssistedViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> {
    /**
     * Receives the initial Mavericks state, which the assisted view model takes as its constructor
     * argument.
     */
    fun create(state: S): VM
}
