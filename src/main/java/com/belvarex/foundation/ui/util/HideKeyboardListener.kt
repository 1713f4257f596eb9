/*
 * On Enter or Done, calls hideKeyboard on the view and always reports the event as consumed.
 */
package com.belvarex.foundation.ui.util

import android.view.View

open class HideKeyboardListener() : EnterKeyListener() {

    override fun onEnterKey(v:View): Boolean {
        v.hideKeyboard()
        return true
    }
}
