/*
 * Empty () -> Unit callback object, and invoking it does nothing.
 */
package com.belvarex.designsystem.inputs.search

internal object SearchNoOp1: () -> Unit {
    override fun invoke() {}
}
