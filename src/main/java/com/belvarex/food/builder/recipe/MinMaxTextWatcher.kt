package com.belvarex.food.builder.recipe

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MinMaxTextWatcher(
  editText: EditText,
  min: Int,
  max: Int,
  listener: AfterTextChangedListener?
) {

  init {
    // A value outside min..max is rolled back to the text from before the edit. If it is in range
    // or empty, it is passed to the listener.
    editText.addTextChangedListener(object : TextWatcher {
      private var orig: String? = null
      private var skipCheck = false

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        orig = s.toString()
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Not implemented
      }

      override fun afterTextChanged(s: Editable) {

        if (s.toString().isNotEmpty() && !skipCheck) {

          // toIntOrNull() gives null on text that is not a plain integer, for example
          // "-" on its own or a number past Int range; such text is rolled back.
          val input: Int? = s.toString().toIntOrNull()

          //Range check
          if (input == null || input < min || input > max) {
            // setText below fires this watcher again (its beforeTextChanged overwrites orig). The
            // flag makes that nested call skip the range check and clear the flag again.
            val restored = orig
            skipCheck = true
            editText.setText(restored)
            if (restored != null) {
              // This puts the cursor at the end of the restored text. With min 1, max 10 and "1"
              // edited to "15", the text goes back to "1" with the cursor at 1.
              editText.setSelection(restored.length)
            }
          } else {
            skipCheck = false
            listener?.update(editText.text.toString())
          }
        } else {
          skipCheck = false
          // return user value
          listener?.update(editText.text.toString())
        }
      }
    })
  }

  interface AfterTextChangedListener {
    fun update(value: String?)
  }
}
