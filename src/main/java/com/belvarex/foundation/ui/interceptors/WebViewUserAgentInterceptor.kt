/*
 * Sets the user agent of each WebView that ViewPump inflates to the value getUserAgent returns for
 * the application. Other views are returned unchanged.
 */
package com.belvarex.foundation.ui.interceptors

import android.app.Application
import android.webkit.WebView

import com.belvarex.networking.getUserAgent

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class WebViewUserAgentInterceptor(private val app: Application) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): InflateResult {
    val inflateResult = chain.proceed(chain.request())
    val view = inflateResult.view
    when (view) {
      is WebView -> view.settings.userAgentString = app.getUserAgent()
    }
    return inflateResult
  }
}
