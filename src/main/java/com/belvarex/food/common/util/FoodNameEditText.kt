package com.belvarex.food.common.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that applies a [NameTextWatcher] to its input.
 */
class FoodNameEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        // Attached once at construction, so every edit to this field passes through the watcher.
        addTextChangedListener(NameTextWatcher())
    }
}
