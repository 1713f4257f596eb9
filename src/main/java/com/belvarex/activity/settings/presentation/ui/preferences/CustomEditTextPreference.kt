/*
 * Treats the row's summary view as an EditText, found on each bind; currentText returns its text,
 * or an empty string before any bind. Clicking the row moves focus into that field.
 */
package com.belvarex.activity.settings.presentation.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class CustomEditTextPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

  private var editText: EditText? = null

  fun currentText(): String = editText?.text?.toString() ?: ""

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    editText = holder.itemView.findViewById(android.R.id.summary)
  }

  override fun onClick() {
    super.onClick()
    editText?.requestFocus()
  }
}
