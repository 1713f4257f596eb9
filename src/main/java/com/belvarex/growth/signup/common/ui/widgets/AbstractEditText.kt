/*
 * Text input base class. When a subclass supplies a format string, it limits input to the format's
 * length and passes every edit to the subclass's setAfterTextChanged, along with the full text and
 * the cursor position.
 */
package com.belvarex.growth.signup.common.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.growth.R

/**
 * Abstract class that can be used to control input and format
 */
abstract class AbstractEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    abstract fun setFormat(): String?
    abstract fun setAfterTextChanged(format: String, originalString: String, postCursorPosition: Int)

    val formatter = EditTextFormatter()

    init {
        // setFormat runs during construction, before subclass properties are initialised, so it
        // must not read them. A null format installs neither the length filter nor the listener.
        setFormat()?.let { format ->
            filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(format.length)
            )
            setupListener(format)
        }
    }

    private fun setupListener(format : String) {

        addTextChangedListener(object : SimpleTextWatcher() {
            private var ignoreNextTextChange = false

            override fun afterTextChanged(s: Editable) {

                if (ignoreNextTextChange) {
                    ignoreNextTextChange = false
                    return
                }
                // Set before calling the subclass, so the change caused by its own text update is
                // skipped. If setAfterTextChanged leaves the text unchanged, the next user edit is
                // skipped instead.
                ignoreNextTextChange = true
                val originalString = text.toString()
                val postCursorPosition = this@AbstractEditText.selectionStart

                setAfterTextChanged(format, originalString, postCursorPosition)
            }
        })
    }
}
