package com.belvarex.weight.weightreflection.presentation

/**
 * Submit action: tracks the submit button analytics.
 *
 */
internal class OnCreateSubmitAction(
    private val activity: BDSWeightReflectionActivity,
) : () -> Unit {

    /**
     * Only records analytics; it does not finish the activity, so the sheet stays open after
     * submit unless something else closes it.
     */
    override fun invoke() {
        activity.trackSubmitButtonAnalytics()
    }

}
