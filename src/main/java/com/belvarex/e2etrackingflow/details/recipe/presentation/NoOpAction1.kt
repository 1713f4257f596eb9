/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

class NoOpAction1 : () -> Unit {
    override fun invoke() {
        //NO-OP
    }
}
