/*
 * Another stateless callback object whose invoke deliberately performs no action.
 */
package com.belvarex.designsystem.inputs.search

internal object SearchNoOp4: () -> Unit {
    override fun invoke() {}
}
