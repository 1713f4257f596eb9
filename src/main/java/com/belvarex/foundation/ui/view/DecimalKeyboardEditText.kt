/*
 * Restricts an edit text to decimal numbers with a limited count of digits before and after the
 * separator, which comes from the server locale's format symbols. A text watcher checks each edit
 * against a regex built from the current limits. A comma or dot that is the other separator gets
 * swapped for the locale one, and any other mismatch restores the text captured before the edit.
 * Limits come from XML attributes or default to 3 and 2.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.belvarex.foundation.R
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.localization.getDecimalFormatSymbols

class DecimalKeyboardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var afterDecimal: Int
    private var beforeDecimal: Int
    private val decimalSeparator: Char = context.appComponent.serverLocale().getDecimalFormatSymbols().decimalSeparator
    /**
     * Whichever of comma and dot the locale does not use; if the locale separator is neither, this
     * is the comma.
     */
    private val otherDecimalSeparator: Char = listOf(',', '.').first { it != decimalSeparator }

    init {
        if (attrs == null) {
            beforeDecimal = 3
            afterDecimal = 2
        } else {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DecimalKeyboardEditText)
            beforeDecimal = typedArray.getInt(R.styleable.DecimalKeyboardEditText_maxDigitsBeforeDecimal, 3)
            afterDecimal = typedArray.getInt(R.styleable.DecimalKeyboardEditText_maxDigitsAfterDecimal, 2)
            typedArray.recycle()
        }

        addTextChangedListener(textWatcher)
    }

    fun setMaxDigitsBeforeDecimal(maxBeforeDecimal: Int) {
        beforeDecimal = maxBeforeDecimal
        addTextChangedListener(textWatcher)
    }

    fun setMaxDigitsAfterDecimal(maxAfterDecimal: Int) {
        afterDecimal = maxAfterDecimal
        addTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher
        get() = object : TextWatcher {

            private lateinit var beforeText: CharSequence

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This keeps the whole old text, which is restored when the new input is rejected.
                beforeText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                val stringInput = s.toString()
                // With limits 3 and 2 and a dot separator, the full pattern is
                // ([0-9]{0,3})(\.[0-9]{0,2})?, so 12.34 and 12. pass while 1234 and 1.234 fail.
                var decimalPattern = "([0-9]{0,$beforeDecimal})"
                var decimalSeparatorPattern = decimalPattern

                // With zero digits allowed after the separator, no separator part is added, so any
                // separator is rejected.
                if (afterDecimal > 0) {
                    decimalPattern += afterDecimalPattern(decimalSeparator)
                    decimalSeparatorPattern += afterDecimalPattern(otherDecimalSeparator)
                }

                // Empty input matches, since both parts allow zero digits.
                if (!decimalPattern.toRegex().matches(stringInput)) {
                    if (shouldReplaceSeparator(stringInput, decimalSeparatorPattern.toRegex())) {
                        // Replacing in place re-enters this watcher, which then checks the
                        // corrected text.
                        val indexOfSeparator = stringInput.lastIndexOf(otherDecimalSeparator)
                        s?.replace(indexOfSeparator, indexOfSeparator + 1, decimalSeparator.toString())
                    } else {
                        s?.replace(0, s.length, beforeText)
                    }
                }
            }

            private fun afterDecimalPattern(decimalSeparator: Char): String {
                return "(\\$decimalSeparator[0-9]{0,$afterDecimal})?"
            }

            private fun shouldReplaceSeparator(newText: String, regex: Regex): Boolean {
                return regex.matches(newText)
            }
        }
}
