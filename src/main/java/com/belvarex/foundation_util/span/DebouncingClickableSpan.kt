/*
 * A ClickableSpan with underline off that routes each click through a DebounceClick built from the
 * given listener and delay.
 */
package com.belvarex.foundation_util.span

import android.view.View
import com.belvarex.foundation_util.DebounceClick

class DebouncingClickableSpan(clickListener: View.OnClickListener, delayMillis: Long = 200) : ClickableSpan(false) {

    private val debounceClick = DebounceClick(clickListener, delayMillis)

    override fun onClick(widget: View) {
        debounceClick.click(widget)
    }
}
