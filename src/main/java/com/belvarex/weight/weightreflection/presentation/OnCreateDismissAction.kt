/*
 * Function object passed to the bottom sheet as its dismiss callback; calling it finishes the
 * activity.
 */
package com.belvarex.weight.weightreflection.presentation

/**
 * Dismiss action: finishes the activity.
 *
 */
internal class OnCreateDismissAction(
    private val activity: BDSWeightReflectionActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
