/*
 * Sets a new DeepLinkingWebViewClient on every WebView that ViewPump inflates, replacing any
 * client set earlier. Other views pass through untouched.
 */
package com.belvarex.foundation.ui.interceptors

import android.webkit.WebView

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

object WebViewDeepLinkInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): InflateResult {
    val inflateResult = chain.proceed(chain.request())
    val view = inflateResult.view
    when (view) {
      is WebView -> view.webViewClient = DeepLinkingWebViewClient()
    }
    return inflateResult
  }
}
