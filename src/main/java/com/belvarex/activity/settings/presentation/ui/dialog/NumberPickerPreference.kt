/*
 * Holds an integer preference value that defaults to 1 and writes each change straight to storage
 * through persistInt. Its first value is the stored int when restoring, otherwise the XML default
 * read by onGetDefaultValue.
 */
package com.belvarex.activity.settings.presentation.ui.dialog

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

class NumberPickerPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {

  private var value = 1

  fun setValue(newValue: Int) {
    value = newValue
    persistInt(value)
  }

  override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
    return a.getInt(index, 1)
  }

  override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
    setValue(if (restorePersistedValue) getPersistedInt(1) else defaultValue as Int)
  }

  companion object
}
