/*
 * Shared no-op callback object that does nothing when invoked and returns Unit.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

private object EmptyBottomSheetCallback : Function0<Unit> {
    override fun invoke() = Unit
}
