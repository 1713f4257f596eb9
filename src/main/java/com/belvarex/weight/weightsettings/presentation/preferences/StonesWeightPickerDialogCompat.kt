/*
 * Shows a stones preference as three wheels (stones, whole pounds and tenths of a pound) and
 * converts between that split and a single value in stones. onCreateDialogView inflates the layout
 * and keeps the pickers. onBindDialogView sets their ranges and splits the stored value across
 * them. onDialogClosed joins them back and offers the result to the preference's change listener
 * before storing it. The label pickers show one fixed text each and take no focus.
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

class StonesWeightPickerDialogCompat : PreferenceDialogFragmentCompat() {

    private var weightRangeText = ""
    private var weightRangeTextView: TextView? = null
    private var leftPicker: NumberPicker? = null
    private var centerPicker: NumberPicker? = null
    private var rightPicker: NumberPicker? = null
    private var leftUnit: NumberPicker? = null
    private var centerUnit: NumberPicker? = null
    private var rightUnit: NumberPicker? = null

    /**
     * The preference is resolved on first use; the preference bound to this dialog's key must be a
     * NumberPickerPreference or the cast throws.
     */
    private val preferenceObj: NumberPickerPreference by lazy { preference as NumberPickerPreference }

    // Stones plus pounds (center) and tenths of a pound (right), converted to stones
    private val currentValue: Double
        get() = leftPicker?.value?.toDouble()?.plus(
            (centerPicker?.value?.toDouble()?.times(10)
                ?.plus(rightPicker?.value?.toDouble() ?: 0.0) ?: 0.0)
                / 10 / 14
        ) ?: preferenceObj.value!!

    override fun onCreateDialogView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val triplePicker =inflater.inflate(R.layout.triple_number_unit_picker_layout, null)	as LinearLayout
        weightRangeText = arguments
            ?.getString("arg_text_key", "").toString()
        weightRangeTextView = triplePicker.findViewById(R.id.weight_range_txtVw)
        leftPicker = triplePicker.findViewById(R.id.leftPicker)
        centerPicker = triplePicker.findViewById(R.id.centerPicker)
        rightPicker = triplePicker.findViewById(R.id.rightPicker)
        leftUnit = triplePicker.findViewById(R.id.leftUnit)
        centerUnit = triplePicker.findViewById(R.id.centerUnit)
        rightUnit = triplePicker.findViewById(R.id.rightUnit)

        return triplePicker
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        // Stones are bounded by the preference limits. Pounds run 0..13 because 14 pounds make a
        // stone, and the tenths wheel runs 0..9; both of these wheels wrap.
        leftPicker?.minValue = preferenceObj.min
        leftPicker?.maxValue = preferenceObj.max
        leftPicker?.wrapSelectorWheel = false

        centerPicker?.minValue = 0
        centerPicker?.maxValue = 13
        centerPicker?.wrapSelectorWheel = true

        rightPicker?.minValue = 0
        rightPicker?.maxValue = 9
        rightPicker?.wrapSelectorWheel = true


        leftUnit?.displayedValues = arrayOf("st")
        leftUnit?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        centerUnit?.displayedValues = arrayOf("  .  ")
        centerUnit?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        rightUnit?.displayedValues = arrayOf(" lb")
        rightUnit?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        val value = preferenceObj.value!!
        // Converts stones to tenths of a pound (14 × 10 per stone). For example, 11.3786 st gives
        // 1593, which is split below into 11 st, 5 lb and 3 tenths.
        val totalTenths = Math.round(value * 140)
        val left = (totalTenths / 140).toInt()
        leftPicker?.value = left
        val wkValue = (totalTenths % 140).toInt()
        val center = wkValue / 10
        centerPicker?.value = center
        val right = wkValue % 10
        // The whole value was rounded to the nearest tenth of a pound above, so this stays in the
        // 0..9 range.
        rightPicker?.value = right
        weightRangeTextView?.text = weightRangeText
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // Clearing focus commits any digits typed into the pickers' text fields before their
            // values are read.
            leftPicker?.clearFocus()
            centerPicker?.clearFocus()
            rightPicker?.clearFocus()
            // Reading back, 11 st, 5 lb and 3 tenths give 11 + 53 / 10 / 14 ≈ 11.3786; if the
            // stones picker is missing, the stored value is used instead.
            val value = currentValue
            // The value is stored only when no change listener rejects it.
            if (preferenceObj.callChangeListener(value)) {
                preferenceObj.value = value
            }
        }
    }

    companion object {

        fun newInstance(key: String, text: String): StonesWeightPickerDialogCompat {
            val fragment = StonesWeightPickerDialogCompat()
            val input = Bundle(1)
            // The key is stored under the argument name PreferenceDialogFragmentCompat reads to
            // find its preference, and the text is shown above the pickers.
            input.putString(DEFAULT_PREFERENCE_KEY, key)
            input.putString("arg_text_key", text)
            fragment.arguments = input
            return fragment
        }

        private const val DEFAULT_PREFERENCE_KEY = "key"
    }
}
