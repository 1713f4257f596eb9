/*
 * Each invocation forwards to the activity's onExit handler and does nothing else.
 */
package com.belvarex.food.builder.recipe

class BDSRecipeBuilderContentExit(private val activity: BDSRecipeBuilderActivity) : () -> Unit {
    override fun invoke() {
        activity.onExit()
    }
}
