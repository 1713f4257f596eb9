/*
 * Picks one of two global tracking experiments by comparing the member's server enrollment date
 * with a start date read from string resources, then returns that experiment's answer.
 */
package com.belvarex.program.experiments.globaltracking

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.program.experiments.R
import org.joda.time.DateTime

object GlobalTrackingExperiment {

    fun isEnabled(context: Context): Boolean {
        // DateTime.parse throws if this resource is not a date string it can read, so a bad value
        // fails each check.
        val startDateOfExperiment = context.getString(R.string.global_tracking_start_date)
       val applicationContext = context.applicationContext
            // Members enrolled before the start date follow the general experiment, later ones the newbies one.
            return if (applicationContext.getAppComponent().userManager().userFlow.value.serverEnrollmentDate.isBefore(DateTime.parse(startDateOfExperiment))) {
                GlobalTrackingGeneralExperiment.isEnabled()
            } else {
                GlobalTrackingNewbiesExperiment.isEnabled()
            }
    }
}
