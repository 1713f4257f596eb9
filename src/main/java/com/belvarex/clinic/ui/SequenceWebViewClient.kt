/*
 * Turns WebView page events into callbacks supplied by the owner. Network and HTTP load failures
 * call onError only when isLandingPage accepts the request URL and the code is not excluded, so
 * failures of other requests stay silent. Page start and finish are passed straight through, and
 * any request whose URL has refreshClinicEntitlement=true calls onRefreshClinicEntitlement. Every
 * override still defers to the superclass afterwards.
 */
package com.belvarex.clinic.ui

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvarex.functional.isNull
import timber.log.Timber
import timber.log.e

class SequenceWebViewClient(
    private val isLandingPage: (String) -> Boolean,
    private val onPageStarted: (String?) -> Unit,
    private val onPageFinished: () -> Unit,
    private val onRefreshClinicEntitlement: () -> Unit,
    private val onError: () -> Unit
) : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A null error skips the check, and code -1 is excluded, so it never calls onError, even
        // for the landing page.
        error?.errorCode.takeUnless { it.isNull() }?.let { code ->
            if (isLandingPage(request?.url.toString()) && code != -1) {
                onError()
                Timber.tagged("SEQUENCE_ERROR").e {
                    "onReceivedError: error code: $code on request: ${request?.url}"
                }
            }
        }
        super.onReceivedError(view, request, error)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // This only logs when the login page finishes loading; the onPageFinished callback still
        // runs.
        if (url != null && url.contains("belvarex.com/v2/login")) {
            Timber.tagged("SEQUENCE_ERROR").e { "Clinic: Login shown with URL $url" }
        }
        this.onPageFinished.invoke()
        super.onPageFinished(view, url)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Same rule as for network errors, except that status 402 from the landing page is not
        // treated as an error.
        errorResponse?.statusCode.takeUnless { it.isNull() }?.let { code ->
            if (isLandingPage(request?.url.toString()) && code != 402) {
                onError()
                Timber.tagged("SEQUENCE_ERROR").e {
                    "onReceivedHttpError status code: $code on request: ${request?.url}"
                }
            }
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        try {
            // This is checked on every request the WebView makes, not only page loads, and WebView
            // calls it off the UI thread, so the callback runs there too.
            if (request?.url?.getBooleanQueryParameter("refreshClinicEntitlement", false) == true) {
                onRefreshClinicEntitlement()
            }
        } catch (e: UnsupportedOperationException) {
            // getBooleanQueryParameter throws for opaque URIs; the exception is only logged and
            // the request goes ahead.
            Timber.tagged("SEQUENCE_ERROR").e {
                "Clinic: Error listening for Switch param with URL ${request?.url}"
            }
        }
        // Returning the superclass result leaves the request unintercepted.
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        this.onPageStarted.invoke(url)
        super.onPageStarted(view, url, favicon)
    }
}
