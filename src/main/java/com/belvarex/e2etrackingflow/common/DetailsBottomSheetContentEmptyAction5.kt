/*
 * A callback with no parameters whose invoke does nothing at all.
 */
package com.belvarex.e2etrackingflow.common

private object DetailsBottomSheetContentEmptyAction5 : () -> Unit {
    override operator fun invoke() {}
}
