/*
 * Shows a weight preference as a whole-number wheel plus an optional fraction wheel, and turns
 * their positions back into one decimal value. onCreateDialogView inflates the views and hides the
 * fraction wheel when the preference has no decimal part. onBindDialogView sets the ranges and
 * splits the stored value, and onDialogClosed rebuilds it and stores it if the change listener
 * accepts it. At the maximum whole number, the fraction wheel is zeroed and disabled.
 */
package com.belvarex.weight.weightsettings.presentation.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.preference.PreferenceDialogFragmentCompat
import com.belvarex.weight.R

class WeightNumberPickerDialogCompat : PreferenceDialogFragmentCompat() {

    private var weightRangeText = ""
    private var weightRangeTextView: TextView? = null
    private var wholeNumberPicker: NumberPicker? = null
    private var decimalNumberPicker: NumberPicker? = null
    private val preferenceObj: NumberPickerPreference by lazy { preference as NumberPickerPreference }

    /**
     * The value is the whole number plus fraction steps over fractionalRange, so 150 and 3 with
     * range 10 give 150.3. Without a decimal part the fraction wheel is ignored, and with no
     * whole-number picker the stored value is returned.
     */
    private val currentValue: Double
        get() = wholeNumberPicker?.value?.toDouble()?.plus(
            if (preferenceObj.hasDecimalPart) (decimalNumberPicker?.value?.toDouble() ?: 0.0) / preferenceObj.fractionalRange
            else 0.0
        ) ?: preferenceObj.value!!

    override fun onCreateDialogView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val rootView =inflater.inflate(R.layout.number_picker_preference, null)
        val dialogView = rootView as LinearLayout
        weightRangeText = arguments
            ?.getString("arg_text_key", "").toString()
        weightRangeTextView = dialogView.findViewById(R.id.weight_range_txtVw) as TextView
        wholeNumberPicker = dialogView.findViewById(R.id.integer_picker) as NumberPicker
        decimalNumberPicker = dialogView.findViewById(R.id.precision_picker) as NumberPicker
        decimalNumberPicker?.visibility = if (preferenceObj.hasDecimalPart) View.VISIBLE else View.GONE
        weightRangeTextView?.text = weightRangeText

        return rootView
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        wholeNumberPicker?.minValue = preferenceObj.min
        wholeNumberPicker?.maxValue = preferenceObj.max
        wholeNumberPicker?.wrapSelectorWheel = false

        decimalNumberPicker?.minValue = 0
        // Fraction steps run 0..fractionalRange − 1, for example 0..9 for one decimal place.
        decimalNumberPicker?.maxValue = preferenceObj.fractionalRange - 1
        decimalNumberPicker?.wrapSelectorWheel = true

        val value = preferenceObj.value!!
        // Floor keeps the whole part at or below the value, so the remainder computed below is at
        // least 0 and less than 1.
        val integerValue = Math.floor(value).toInt()
        wholeNumberPicker?.value = integerValue

        if (preferenceObj.hasDecimalPart) {
            val decimalPart = value - integerValue.toDouble()
            // Rounds to the nearest step, e.g. 150.26 with range 10 gives 3; a fraction of .95 or
            // more carries into the whole number.
            val decimalDigit = (decimalPart * preferenceObj.fractionalRange + 0.5).toInt()
            if (decimalDigit >= preferenceObj.fractionalRange) {
                wholeNumberPicker?.value = integerValue + 1
                decimalNumberPicker?.value = 0
            } else {
                decimalNumberPicker?.value = decimalDigit
            }
        }

        // This is applied once for the starting position, then again on every whole-number change
        // through the listener below.
        updateDecimalPickerVisibility(wholeNumberPicker?.value ?: 0)

        wholeNumberPicker?.setOnValueChangedListener { _, _, newVal ->
            updateDecimalPickerVisibility(newVal)
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            wholeNumberPicker?.clearFocus()
            decimalNumberPicker?.clearFocus()
            val value = currentValue
            if (preferenceObj.callChangeListener(value)) {
                preferenceObj.value = value
            }
        }
    }

    private fun updateDecimalPickerVisibility(wholeNumberValue: Int) {
        // This blocks any fraction past the maximum; for example, with max 450 only 450.0 can be
        // chosen at the top.
        if (wholeNumberValue == preferenceObj.max) {
            decimalNumberPicker?.value = 0
            decimalNumberPicker?.isEnabled = false
        } else {
            decimalNumberPicker?.isEnabled = true
        }
    }

    companion object {

        /**
         * Puts the preference key under the argument name PreferenceDialogFragmentCompat uses to
         * look up its preference, plus the range text for the label.
         */
        fun newInstance(key: String, text: String): WeightNumberPickerDialogCompat {
            val fragment = WeightNumberPickerDialogCompat()
            val input = Bundle(1)
            input.putString(DEFAULT_PREFERENCE_KEY, key)
            input.putString("arg_text_key", text)
            fragment.arguments = input
            return fragment
        }

        private const val DEFAULT_PREFERENCE_KEY = "key"
    }
}
