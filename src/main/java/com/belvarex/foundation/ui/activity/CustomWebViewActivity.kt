/*
 * Shows a single web page in a toolbar screen, configured entirely through intent extras that
 * getIntent writes and that onCreate and the lazy properties read back. onCreate loads the
 * starting URL after passing it through transformForWebView. The inner WebView and Chrome clients
 * forward page start, page finish, navigation and renderer-loss events to private methods of the
 * activity. Page start shows a loading fragment kept in loadingFragment, and page finish dismisses
 * it, reveals the view and may apply the page title. Geolocation prompts go through a queued
 * permission dialog, while other device resource requests are denied.
 */
package com.belvarex.foundation.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingPermissionDialog
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.Permission
import com.belvarex.coop.scope
import com.belvarex.foundation.R
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.interceptors.DeepLinkingWebViewClient
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.view.ScrollableWebView

import kotlinx.coroutines.rx2.rxCompletable

import timber.log.Timber

/**
 * WebView Activity that accepts a few configurations. One of the most notable is the ability to manually add analytics tracking.
 */
class CustomWebViewActivity
    : ToolbarActivity(),
    HasAnalytics {

    // Lazy so the lookup runs after setContentView in onCreate; resolving it earlier would find no
    // view.
    private val webView by lazy { findViewById<ScrollableWebView>(R.id.webview) }
    // Set on page start and cleared on page finish, so it holds null while no load is in progress.
    private var loadingFragment: LoadingFragment? = null

    override val analytics: Analytics by lazy {
        application.getAppComponent().analytics()
    }

    // A missing or blank "extraTrackPageName" falls back to the default ScreenName(), so a value
    // of only spaces never becomes a name.
    override val screenName: ScreenName by lazy {
        intent.getStringExtra("extraTrackPageName").takeUnless { it.isNullOrBlank() }
            ?.let { ScreenName(it) } ?: ScreenName()
    }

    // Null when getIntent received no gruid, because it then stores a null string under this key.
    override val detailGruid: Gruid? by lazy {
        intent.getStringExtra("extraDetailGruid")?.let { Gruid.parse(it) }
    }

    // Read from the intent on every access rather than cached, and false when the extra is absent.
    private val hideHeaderAndFooter: Boolean
        get() = intent.getBooleanExtra("extraHideHeaderAndFooter", false)

    private val useWebTitle: Boolean
        get() = intent.getBooleanExtra("extraUseWebTitle", false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.custom_webview)

        // Overrides the toolbar title only when the extra holds a non-null string.
        intent.getStringExtra("extraTitle")?.let { setTitle(it) }

        if (intent.getBooleanExtra("extraHideUntilLoaded", false)) {
            // INVISIBLE keeps the view's layout space, and webViewClientOnPageFinished makes it
            // VISIBLE again.
            webView.setVisibility(View.INVISIBLE)
        }

        // Content and file access are off while DOM storage and JavaScript are on; the script
        // injected on page finish needs JavaScript.
        webView.settings.apply {
            allowContentAccess = false
            allowFileAccess = false
            setDomStorageEnabled(true)
            setJavaScriptEnabled(true)
        }
        webView.setWebChromeClient(CustomWebChromeClient())
        webView.setWebViewClient(CustomWebViewClient())

        scrollFlags = 0

        // The starting URL goes through the same https upgrade and PDF rewrite that later
        // navigations get.
        webView.loadUrl(
            Uri.parse(intent.getStringExtra("extraUrl"))
                .transformForWebView()
        )
    }

    // Returning true tells the WebView that the renderer loss was handled, so the app process is
    // not killed with it; the activity shows a generic error toast and closes instead of reusing
    // the dead WebView.
    private fun webViewClientOnRenderProcessGone(view: WebView): Boolean {
        Timber.e { "Web content rendering process killed: $view" }
        Toast.makeText(applicationContext, R.string.genericErrorBody, Toast.LENGTH_LONG).show()
        finish()
        return true
    }

    // Back steps through the WebView's history first and leaves the screen only when there is no
    // earlier page.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun Uri.hasExtension(extension: String): Boolean {
        // A null path counts as no match, and the comparison is case-sensitive, so a path ending
        // in ".PDF" is not treated as a PDF.
        return path?.endsWith(extension) == true
    }

    // Upgrade http requests to https
    // Render https pdf links using the Google Docs viewer
    private fun Uri.transformForWebView(): Uri =
        this
            .run {
                // Only the scheme changes here; host, path and query are kept.
                when (scheme) {
                    "http" -> buildUpon().scheme("https").build()
                    else -> this
                }
            }
            .run {
                // Runs on the result of the upgrade step, so an http link whose path ends in .pdf
                // first becomes https and is then wrapped as the url parameter of the viewer
                // address, while schemes other than https pass through unchanged.
                when {
                    scheme != "https" -> this
                    hasExtension(".pdf") -> Uri.parse("http://docs.google.com/gview?embedded=true&url=$this")
                    else -> this
                }
            }

    // Lets Uri values be passed wherever the WebView expects a string URL.
    private fun WebView.loadUrl(uri: Uri) {
        loadUrl(uri.toString())
    }

    private fun webViewClientOnPageFinished() {
        // dismissAllowingStateLoss avoids an exception when a page finishes after the activity
        // state has been saved.
        loadingFragment?.dismissAllowingStateLoss()
        loadingFragment = null
        if (hideHeaderAndFooter) {
            // Appends the class " webview" to the page body, and the page's own styles decide what
            // that changes; the empty callback discards the script result.
            webView.evaluateJavascript("document.body.className+=' webview';", ValueCallback<String> {})
        }
        webView.setVisibility(View.VISIBLE)
        // A null or empty page title leaves the current toolbar title in place.
        if (useWebTitle && !webView.title.isNullOrEmpty()) {
            setTitle(webView.title)
        }
    }

    private fun webViewClientOnPageStarted() {
        // Keeps the shown fragment so the next page finish can dismiss it.
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun webViewClientShouldOverrideUrlLoading(request: WebResourceRequest): Boolean {
        return when (request.url.scheme) {
            // Web URLs are reloaded if the upgrade/pdf transformation changed them.
            "http", "https" -> {
                // Example: an http link is upgraded, so it differs from the request, the WebView
                // loads the new URL, and returning true cancels the original navigation. An https
                // link that is not a PDF is unchanged, so false lets the WebView load it normally.
                val proxiedUrl = request.url.transformForWebView()
                if (proxiedUrl != request.url) {
                    webView.loadUrl(proxiedUrl)
                    true
                } else false
            }

            // If trying to send an email, hand it to an email app.
            "mailto" -> {
                val shareIntent = Intent(Intent.ACTION_SENDTO, request.url)
                // resolveActivity checks that some app handles the ACTION_SENDTO intent, so
                // startActivity is only called when a handler exists.
                if (packageManager.resolveActivity(shareIntent, 0) != null) {
                    startActivity(shareIntent)
                    true
                } else {
                    // Both branches return true, so the WebView never tries to load a mailto URL
                    // itself.
                    PendingSnackbar(R.string.open_link_failure).scope(this@CustomWebViewActivity).queue()
                    true
                }
            }

            // Let the WebView handle any other URL itself.
            else -> false
        }
    }

    // Declared inner so its overrides can call the activity's private handlers.
    private inner class CustomWebViewClient : DeepLinkingWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            webViewClientOnPageFinished()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            webViewClientOnPageStarted()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return webViewClientShouldOverrideUrlLoading(request)
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?) =
            webViewClientOnRenderProcessGone(view)
    }

    private inner class CustomWebChromeClient : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            // decline page requests for device resources (camera, microphone etc)
            request.deny()
        }

        /**
         * Asks for coarse and fine location together through a dialog queued at MAX priority; each
         * grant passes retain=false, so the WebView does not remember the origin's permission.
         */
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // post location permission dialog and grant if approved by the user
            val requiredPermissions = setOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
            val pendingPermissionDialog = PendingPermissionDialog(requiredPermissions).apply {
                callbacks.add(object : PendingMessage.Callback<Set<Permission>> {
                    override fun onDismiss(screen: ComponentActivity, result: Set<Permission>) {
                        // Grants the origin from the dialog's dismiss callback only when every
                        // returned permission is granted for that screen.
                        result.all { it.isGranted(screen) }.takeIf { it }?.run { callback(origin, true, false) }
                    }
                })
            }
            // When queue already returns exactly the two required permissions, access is granted
            // at once without waiting for the dismiss callback.
            val approvedPermissions = pendingPermissionDialog
                .scope(this@CustomWebViewActivity)
                .queue(PendingMessage.Priority.MAX)
            if (approvedPermissions == requiredPermissions) {
                callback(origin, true, false)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through `$InternalALPlugin`.wrap before the activity attaches
        // it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is told about each view inflation first, while the view itself is still
        // created by the superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /** Opens [url] here without the app's header and footer. */
        @JvmStatic
        fun startWithNoHeaderAndFooter(
            activity: Activity, title: String?, url: String, hideUntilLoaded: Boolean, trackPageName: String?
        ) = activity.startActivity(getIntent(activity, url, title, true, hideUntilLoaded, trackPageName))

        /**
         * Resolves the string resource and delegates to the String overload.
         */
        @JvmStatic
        fun startWithNoHeaderAndFooter(
            activity: Activity, @StringRes titleId: Int, url: String, hideUntilLoaded: Boolean, trackPageName: String?
        ) = startWithNoHeaderAndFooter(activity, activity.getString(titleId), url, hideUntilLoaded, trackPageName)

        /**
         * Each parameter becomes an extra under the key this activity reads. A null title,
         * trackPageName or gruid is stored as a null extra, which the readers treat as absent.
         */
        fun getIntent(
            context: Context,
            url: String,
            title: String? = null,
            hideHeaderAndFooter: Boolean = false,
            hideUntilLoaded: Boolean = false,
            trackPageName: String? = null,
            gruid: Gruid? = null,
            useWebTitle: Boolean? = false,
            shouldAuthenticate: Boolean = false
        ): Intent = Intent(context, CustomWebViewActivity::class.java).apply {
            putExtra("extraUrl", url)
            putExtra("extraTitle", title)
            putExtra("extraHideHeaderAndFooter", hideHeaderAndFooter)
            putExtra("extraHideUntilLoaded", hideUntilLoaded)
            putExtra("extraTrackPageName", trackPageName)
            putExtra("extraDetailGruid", gruid?.toString())
            putExtra("extraUseWebTitle", useWebTitle)
            putExtra("shouldAuthenticate", shouldAuthenticate)

            // Set the auth cookie for the url before returning; failures are ignored
            if (shouldAuthenticate) {
                // When shouldAuthenticate is true, the calling thread blocks until the cookie call
                // completes. onErrorComplete turns a failure into completion, so the intent is
                // still returned without the cookie.
                rxCompletable { context.getAppComponent().authFacade().setWebViewCookie(url) }
                    .onErrorComplete()
                    .blockingAwait()
            }
        }
    }
}
