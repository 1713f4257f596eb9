/*
 * Wraps a back-press callback, and each invocation forwards straight to it.
 */
package com.belvarex.food.builder.recipe

class BDSRecipeBuilderContentBackHandler(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() = onBackPressed()
}
