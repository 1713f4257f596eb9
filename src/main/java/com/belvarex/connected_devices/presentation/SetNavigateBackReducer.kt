/*
 * Sets navigateBack to the constructor's value and leaves every other field unchanged.
 */
package com.belvarex.connected_devices.presentation

internal class SetNavigateBackReducer(private val navigateBack: Boolean) : (State) -> State {
  override fun invoke(state: State): State = state.copy(navigateBack = navigateBack)
}
