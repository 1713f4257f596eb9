/*
 * Keeps a numeric text field within an inclusive min..max range by checking the text that each
 * edit would produce. In-range integers pass. Out-of-range values are dropped, and a dialog states
 * the maximum for the field's FilterType. Text that does not parse, such as an emptied field, is
 * dropped without a dialog.
 */
package com.belvarex.activity.track

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import java.util.Locale

class MinMaxRangeFilter(private val context: Context, private val filterType: FilterType, private val min: Int, private val max: Int) : InputFilter {

    companion object {
        fun createSingleFilter(context: Context, filterType: FilterType, min: Int, max: Int) = arrayOf<InputFilter>(MinMaxRangeFilter(context, filterType, min, max))
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence? {
        try {
            // Splices the new characters into dest first; for example, dest "12" plus a typed "5"
            // with max 100 gives 125, which fails the check.
            if (isInRange(StringBuilder(dest).replace(dStart, dEnd, source.subSequence(start, end).toString()).toString().toInt())) {
                return null
            }

            val alertDialog = AlertDialog.Builder(context, R.style.TrackActivityDialog)
                    .setPositiveButton(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.ok).uppercase(Locale.ROOT), null)
                    .setMessage(getDialogMessage(filterType))
                    .create()

            alertDialog.show()
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
        }

        // Returning an empty string discards the edit, whereas returning null above keeps it.
        return ""

    }

    private fun isInRange(input: Int) = input in min..max

    private fun getDialogMessage(type: FilterType) : String {
        return when (type) {
            FilterType.DURATION -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.duration_range_message, max)
            FilterType.STEPS -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.steps_range_message, max)
        }
    }
}
