/*
 * Cancel callback for the search screen that finishes the hosting activity.
 */
package com.belvarex.community.connect.search.ui

internal class FinishActivityAction(private val activity: ConnectSearchActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
