/*
 * A do-nothing zero-argument callback object, usable wherever a () -> Unit is required.
 */
package com.belvarex.food.builder.recipe

internal object BDSRecipeBuildContentNoOp : () -> Unit {
    override fun invoke() {}
}
