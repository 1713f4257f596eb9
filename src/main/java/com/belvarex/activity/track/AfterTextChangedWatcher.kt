package com.belvarex.activity.track

import android.text.TextWatcher

/**
 * A TextWatcher for listeners that only react once the text has changed.
 */
abstract class AfterTextChangedWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
