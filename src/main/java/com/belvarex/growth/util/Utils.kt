package com.belvarex.growth.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard using the focused view's window token, or a new View's token when
 * nothing has focus.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
        view.windowToken, 0
    )
}
