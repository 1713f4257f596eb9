/*
 * Function object that forwards each invocation to the activity's onBackPressed.
 */
package com.belvarex.bdstrackingflow.presentation

class OnCreateBackPressed (val activity: BDSTrackingActivity) : () -> Unit {
    override fun invoke() {
         activity.onBackPressed()
    }
}
