/*
 * Reports a Back key release to one registered listener before the input method sees the key, then
 * lets normal key handling continue.
 */
package com.belvarex.community.connect.replies.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
class ReplyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = android.R.attr.editTextStyle) :
    EditText(context, attrs, defStyleAttr) {

    interface KeyboardDismissListener {
        fun onKeyboardDismissed()
    }

    private var keyboardDismissListener: KeyboardDismissListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release fires the callback, so one Back press notifies once; a null event never
        // matches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            keyboardDismissListener?.onKeyboardDismissed()
        }

        // Delegating to super leaves the key unconsumed, so the input method still handles Back as
        // usual.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setKeyboardDismissListener(listener: KeyboardDismissListener) {
        this.keyboardDismissListener = listener
    }
}
