/*
 * A second do-nothing zero-argument callback object, behaving the same as the first.
 */
package com.belvarex.food.builder.recipe

internal object BDSRecipeBuildContentNoOpSecond : () -> Unit {
    override fun invoke() {}
}
