/*
 * Applies key presses from the decimal keyboard to whichever view has focus in the given window.
 * onKey reads the focused EditText's text and selection, then deletes, moves focus or inserts a
 * character. The other callbacks do nothing.
 */
package com.belvarex.foundation.ui.keyboard

import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.Editable
import android.view.View
import android.view.Window
import android.widget.EditText

/*
Listener for the decimal keyboard integrating the return character
 */
class DecimalKeyboardListener(private val window: Window) : KeyboardView.OnKeyboardActionListener {
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
        window.currentFocus?.also { currentFocus ->
            var editText: Editable? = null
            var start = 0
            var end = 0

            (currentFocus as? EditText)?.also {
                editText = it.text
                start = it.selectionStart
                end = it.selectionEnd
            }

            when (primaryCode) {
                Keyboard.KEYCODE_DELETE -> {
                    editText?.also {
                        // A cursor at 0 deletes nothing. Selection 2..5 removes characters 2 to 4,
                        // and a cursor at 3 removes the character at 2.
                        if (start >= 0 && end != 0) {
                            if (end > start) {
                                it.delete(start, end)
                            } else if (start == end) {
                                it.delete(start - 1, start)
                            }
                        }
                    }
                }

                KEYCODE_NEXT -> {
                    // Focus is cleared first. If the downward search finds no view, nothing is
                    // left focused.
                    currentFocus.clearFocus()
                    val nextFocus = currentFocus.focusSearch(View.FOCUS_DOWN)
                    nextFocus?.requestFocus()
                }

                else -> {
                    // A typed character replaces any selection: selection 1..3 with key '5'
                    // deletes characters 1 and 2, then inserts '5' at 1.
                    if (start >= 0 && end - 1 >= start) {
                        editText?.delete(start, end)
                    }
                    editText?.insert(start, Character.toString(primaryCode.toChar()))
                }
            }
        }
    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun onText(text: CharSequence) {
    }

    override fun swipeDown() {
    }

    override fun swipeUp() {
    }

    override fun swipeLeft() {
    }

    override fun onPress(primaryCode: Int) {
    }

    override fun swipeRight() {
    }
}
