/*
 * Shows the remote device-settings page in a WebView. onCreate first injects env and region, then
 * builds the settings URL from them. It sets the auth cookie for that URL and only then loads it.
 * DevicesWebViewClient hides the WebView and shows the loading dialog each time a page starts.
 * When a page finishes, it schedules a reveal one second later through PageFinishHandler, and a
 * new page start cancels any reveal still pending. Back always finishes the activity with
 * RESULT_OK.
 */
package com.belvarex.activity.sync

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import com.belvarex.networking.getUserAgent
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class DeviceSyncActivity : BaseFitActivity(), HasAnalytics {

  override val analytics: Analytics
    get() = appComponent.analytics()

  override val screenName: ScreenName
    get() = ScreenName("activity:devicesettings")

  private lateinit var webView: WebView

  @Inject lateinit var env: Env

  @Inject lateinit var region: Region

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to happen before the next lines, which read the lateinit env and region and
    // would throw if they were unset.
    ActivitySingleton.getComponent(this).deviceSyncComponent().inject(this)
    setContentView(R.layout.activity_device_sync_chooser)

    val url = Host.CMX.getUrl("settings/mobile", env, region).toString()

    // runBlocking holds the main thread until the suspend cookie call returns, so the cookie is in
    // CookieManager before the first request goes out.
    runBlocking {
      appComponent.authFacade().setWebViewCookie(url, CookieManager.getInstance())
      loadUrl(url)
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun loadUrl(url: String) {
    // webView is only assigned here, so the client callbacks that touch it run after this point.
    webView = findViewById<View>(R.id.webview) as WebView
    val settings = webView.settings
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.userAgentString = application.getUserAgent()
    webView.webViewClient = DevicesWebViewClient()
    // WebView sends these headers only with this load, not with navigations the page starts later.
    val headers = mapOf("Native-Application" to "Tracker")
    webView.loadUrl(url, headers)
  }

  @SuppressLint("MissingSuperCall")
  override fun onBackPressed() {
    // Back never walks the WebView history; it always closes the whole screen.
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onResume() {
    super.onResume()
    `$InternalALPlugin`.setActivityTitle(this, R.string.sync_settings)
  }

  override fun attachBaseContext(context: Context) {
    super.attachBaseContext(`$InternalALPlugin`.wrap(context))
  }

  override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
    `$InternalALPlugin`.onCreateView(name, context, attrs)
    return super.onCreateView(name, context, attrs)
  }

  inner class DevicesWebViewClient : WebViewClient() {
    private val pageFinishHandler = PageFinishHandler()
    /**
     * When finish is true, onPageFinished shows the loading dialog instead of scheduling the
     * reveal, and the handler ignores reveal messages.
     */
    var finish = false
      private set

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      if (!finish) {
        // Reveal the page a second after loading finishes
        val message = android.os.Message.obtain(pageFinishHandler, 0, "")
        // The message uses what = 0, which is the code the handler checks and the one
        // onPageStarted removes; 1000 ms is the one-second delay.
        pageFinishHandler.sendMessageDelayed(message, 1000)
      } else {
        showProgressDialog()
      }
    }

    override fun onReceivedSslError(
      view: WebView?,
      handler: SslErrorHandler?,
      error: SslError?
    ) {
      // Certificate errors are only accepted outside production
      if (!env.isProd) {
        handler?.proceed()
      } else {
        handler?.cancel()
      }
    }

    override fun onPageStarted(
      view: WebView?,
      url: String?,
      favicon: Bitmap?
    ) {
      super.onPageStarted(view, url, favicon)
      // Removing what = 0 messages drops a reveal still pending from the previous page. Without
      // that, a redirect within a second of a finish would show the WebView mid-load.
      webView.visibility = View.GONE
      showProgressDialog()
      pageFinishHandler.removeMessages(0)
    }

    override fun shouldOverrideUrlLoading(
      webView: WebView?,
      request: WebResourceRequest?
    ): Boolean {
      // Returning false lets this WebView load every navigation itself.
      return false
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which here is the
     * main thread during onCreate, so view changes run on the UI thread.
     */
    inner class PageFinishHandler : Handler() {
      override fun handleMessage(msg: Message) {
        if (msg.what == 0 && !finish) {
          dismissProgressDialog()
          webView.visibility = View.VISIBLE
        }
      }
    }
  }
}
