/*
 * Fills an analytics parameter map with figures about the stored user. apply loads the user
 * synchronously and always writes the rounded current weight. Only when the user has a CLASSIC
 * identity does it pass on to saveUserAnalytics, which adds the UUID, goal gap, height, tenure,
 * BMI and other profile fields. getHeight turns height into inches before BMI is worked out with
 * the imperial 703 formula. Any exception is logged and swallowed, so the map may be left only
 * partly filled.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.Identity
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.plugin.UserAnalyticsPlugin
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.Weeks
import timber.log.Timber

class AuthUserAnalyticsPlugin : UserAnalyticsPlugin() {
    override fun apply(context: Context, params: MutableMap<String, Any?>) {
        try {
            // Blocks the calling thread until the user is loaded; if this fails, the catch below
            // runs and nothing has been added to params yet.
            val user = context.appComponent.userManager().getUser().blockingGet()

            val currentWeight = user.weight.toDouble()
            params["ww.CurrentWeight"] = calculateWeightToGoal(currentWeight)

            if (user.identity.get(Identity.CLASSIC) != null) {
                saveUserAnalytics(user, currentWeight, params)
            }

        } catch (e: Exception) {
            Timber.e(e, "Error applying user analytics")
        }
    }

    private fun saveUserAnalytics(user: User, currentWeight: Double, params: MutableMap<String, Any?>) {
        params["ww.UUID"] = user.uuid
        // A missing goal becomes 0.0, so WeightToGoal then reports the current weight negated.
        val goalWeight = user.goalWeight?.toDouble() ?: 0.0
        val height = getHeight(user)
        val registrationDate = user.registrationDate
        // Counts whole weeks from the start of the registration day to now; -1 marks a user with
        // no registration date.
        val tenureWeeks = if (registrationDate != null) {
            Weeks.weeksBetween(registrationDate.toDateTimeAtStartOfDay(), DateTime.now()).weeks.toLong()
        } else {
            -1L
        }
        params["ww.WeightToGoal"] = calculateWeightToGoal(goalWeight - currentWeight)
        params["ww.MemberType"] = user.entitlements
        params["ww.DietType"] = "Tracking"
        params["ww.Height"] = height
        params["ww.Gender"] = user.gender.toString()
        params["ww.Age"] = user.age.toString()
        params["ww.JoinDate"] = user.registrationDate ?: ""
        params["ww.Tenure"] = tenureWeeks
        // Height is cut to whole inches before the BMI formula, so 65.9 inches is used as 65. With
        // no height there is no BMI to report.
        if (height.toInt() > 0) {
            params["ww.CurrentBMI"] = calculateBMI(height.toInt(), currentWeight)
        }
    }

    private fun getHeight(user: User): Double {
        // metric heights are converted from centimetres to inches
        val height = user.height
        return if (user.preferredHeightWeightUnits == PreferredHeightWeightUnits.METRIC) {
            // For example, 170 cm becomes about 66.9 inches.
            height.times(0.393701)
        } else {
            height.toDouble()
        }
    }

    /**
     * Rounds half up to one decimal place and returns the result as text; for example, a goal of
     * 150.0 and a weight of 162.34 give "-12.3".
     */
    fun calculateWeightToGoal(currentWeight: Double): String {
        return BigDecimal(currentWeight).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * Gives the imperial BMI truncated to an Int: 180 lb at 70 in gives 703 × 180 / 4900 ≈ 25.8,
     * which is returned as 25.
     */
    fun calculateBMI(heightInInches: Int, weight: Double): Int {
        return (703 * (weight / (heightInInches * heightInInches))).toInt()
    }
}
