package com.belvarex.foundation.ui.util

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

abstract class EnterKeyListener() : TextView.OnEditorActionListener, View.OnKeyListener {

    override fun onEditorAction(v:TextView, actionId:Int, event:KeyEvent?):Boolean {
        // Either the IME Done action or an Enter key-up counts; the event is consumed only when
        // onEnterKey also returns true. Key-down is ignored so one press fires once.
        return  (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)) && onEnterKey(v)
    }

    override fun onKey(v:View, keyCode:Int, event:KeyEvent): Boolean {
        // Only Enter on key-up is handled; any other key returns false so it reaches other
        // listeners.
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_UP &&
                onEnterKey(v)) {
            return true
        }
        return false
    }

    /**
     * Called when a user presses the Done button on the virtual keyboard or the Enter key on a
     * physical keyboard. If this method returns `true` the [OnEditorActionListener]
     * will consume the event.
     */
    abstract protected fun onEnterKey(v:View): Boolean

}
