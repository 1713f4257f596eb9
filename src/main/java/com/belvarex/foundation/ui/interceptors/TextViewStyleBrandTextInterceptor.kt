/*
 * Applies an italic StyleSpan for the string resource my_ww to each TextView that ViewPump
 * inflates. The span is applied to the view's text at inflation, and again after every later text
 * change.
 */
package com.belvarex.foundation.ui.interceptors

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.belvarex.foundation.R
import com.belvarex.foundation_util.span.StyleSpan
import com.belvarex.foundation_util.span.setSpan

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class TextViewStyleBrandTextInterceptor(context: Context) : Interceptor {

  /**
   * Read once when the interceptor is built, so every inflation reuses the same string.
   */
  private val myWw = context.getString(R.string.my_ww)

  override fun intercept(chain: Interceptor.Chain): InflateResult {
    val inflateResult = chain.proceed(chain.request())
    val view = inflateResult.view
    (view as? TextView)?.apply {
      setSpan(myWw, StyleSpan.ITALIC)
      addTextChangedListener(object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
          // Runs after each change so new text also gets the span; a null s is skipped.
          s?.setSpan(myWw, StyleSpan.ITALIC)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // no-op
        }

      })
    }
    return inflateResult
  }
}
