/*
 * An empty () -> Unit that does nothing when invoked.
 */
package com.belvarex.food.details.recipe.presentation

private object SetupViewsNoOp1 : () -> Unit {

    override fun invoke() {
    }
}
