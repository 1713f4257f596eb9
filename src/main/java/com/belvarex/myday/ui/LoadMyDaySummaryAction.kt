/*
 * Wraps the fragment's summary load as a no-argument callback object.
 */
package com.belvarex.myday.ui

internal class LoadMyDaySummaryAction(private val fragment: MyDayMoleFoodFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadMyDaySummary()
    }
}
