/*
 * Holds the limits and decimal settings for a weight picker dialog preference, read once from XML
 * attributes at construction. setup reads the units, min, max and decimal places, then clamps min
 * and max to the bounds for stones, LBS or any other unit. The dialog fragments read min, max,
 * fractionalRange and hasDecimalPart, and write back value.
 */
package com.belvarex.weight.weightsettings.presentation.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.weight.R
import kotlin.math.pow

class NumberPickerPreference constructor(
    context: Context, attrs: AttributeSet
) : DialogPreference(
    context,
    attrs
    ) {

    private var units: String? = null
    var min = 0
        private set
    var max = 0
        private set
    var fractionalRange: Int = 0
        private set
    var hasDecimalPart: Boolean = false
        private set


    private var decimalPlaces: Int? = null

    /**
     * Until a value is assigned, reads return min as a double, so the dialogs' value!! never sees
     * null.
     */
    var value: Double? = null
        get() = field ?: min.toDouble()

    init {
        setup(context, attrs)
    }

    private fun setup(context: Context, attrs: AttributeSet) {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.WeightNumberPickerPreference)
        units = array.getString(R.styleable.WeightNumberPickerPreference_units)
        // The default applies only when the attribute is absent: 6 for units starting with ST,
        // otherwise 1.
        min = array.getInteger(
            R.styleable.WeightNumberPickerPreference_min,
            if (isStonesUsed(units)) 6 else 1
        )
        max = array.getInteger(R.styleable.WeightNumberPickerPreference_max, getMaxNumberPickerValue(units))
        caliberPickerLimits(units, min, max)

        decimalPlaces = array.getInteger(R.styleable.WeightNumberPickerPreference_decimalplaces, 0)
        // This is the number of steps per whole unit. For example, 2 decimal places give 100 and 0
        // places give 1.
        fractionalRange = 10.0.pow(decimalPlaces!!.toDouble()).toInt()
        hasDecimalPart = decimalPlaces!! in 1..3
        array.recycle()
    }

    private fun isStonesUsed(units: String?): Boolean {
        return units?.startsWith("ST") ?: false
    }

    private fun getMaxNumberPickerValue(units: String?): Int {
        return when {
            isStonesUsed(units) -> 70
            WeightUnits.LBS.toString() == units -> 999
            else -> 450
        }
    }
    /* Ensure that the setting that will be selected on spinner is within the spinners min & max value
     */
    private fun caliberPickerLimits(
        units: String?,
        currentMinValue: Int,
        currentMaxValue: Int
    ) {
        // This only raises min and lowers max from the values passed in, so a later call never
        // widens the range. For example, limits of 6..70 set for stones stay 6..70 after switching
        // to LBS.
        when {
            isStonesUsed(units) -> {
                min = Math.max(currentMinValue, 6)
                max = Math.min(currentMaxValue, 70)
            }
            WeightUnits.LBS.toString() == units -> {
                min = Math.max(currentMinValue, 1)
                max = Math.min(currentMaxValue, 999)
            }
            else -> {
                min = Math.max(currentMinValue, 1)
                max = Math.min(currentMaxValue, 450)
            }
        }
    }

    fun setWeightUnits(units: String?) {
        this.units = units
        caliberPickerLimits(units, min, max)
    }

}
