/*
 * Models the validation states of a weight field. Each state carries a string resource that
 * getText turns into display text, and two of the states also insert a weight value into their
 * message.
 */
package com.belvarex.onboarding.profile.ui.views

import android.content.Context
import androidx.annotation.StringRes
import com.belvarex.onboarding.R

sealed class WeightViewError(@StringRes protected val stringRes: Int) {
    object NoError : WeightViewError(-1)
    object InvalidWeight : WeightViewError(R.string.valid_weight)
    class GoalWeightTooHigh(private val currentWeight: String) : WeightViewError(R.string.goal_weight_too_high) {
        override fun getText(context: Context): String = context.getString(stringRes, currentWeight)
    }

    class BmiTooLow(private val lowestPossibleWeight: String) : WeightViewError(R.string.invalid_bmi) {
        override fun getText(context: Context): String = context.getString(stringRes, lowestPossibleWeight)
    }

    /**
     * NoError's -1 marker gives an empty string with no resource lookup. The classes that carry an
     * argument override this method to format that argument into their message.
     */
    open fun getText(context: Context): String = stringRes.takeIf { it != -1 }?.let { context.getString(stringRes) }.orEmpty()
}
