/*
 * Offers each main-frame request from a WebView to the deep-link router, and stops the page load
 * when the router handles it. Subresource requests and both deprecated callbacks defer unchanged
 * to WebViewClient.
 */
package com.belvarex.foundation.ui.interceptors

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mainthread.runOnMainThread

import kotlinx.coroutines.runBlocking

open class DeepLinkingWebViewClient : WebViewClient() {

  @Deprecated("Deprecated in Java")
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    return super.shouldOverrideUrlLoading(view, url)
  }

  @Deprecated("Deprecated in Java")
  override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
    return super.shouldInterceptRequest(view, url)
  }

  override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
    if (!request.isForMainFrame) {
      return super.shouldInterceptRequest(view, request)
    }

    // runBlocking holds the request thread until routing finishes, so the result is known before
    // this method returns.
    val resolved = runBlocking { LoginPlugin.Route.DeepLink.routeWithUi(view.context, request.url) }
    if (resolved) {
      // stopLoading is posted to the main thread because this callback does not run on it.
      runOnMainThread { view.stopLoading() }
      return null
    } else {
      return super.shouldInterceptRequest(view, request)
    }
  }
}
