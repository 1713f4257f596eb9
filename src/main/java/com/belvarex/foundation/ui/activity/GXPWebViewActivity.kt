/*
 * Shows one web page in a toolbar activity, set up from intent extras read in onCreate and loaded
 * in onResume. A custom WebViewClient watches navigation. A URL path that matches the close
 * pattern finishes the activity. In card mode, a path that matches the assessment pattern reports
 * completion through the injected use case, which then finishes the activity normally or with an
 * error toast. Some main-frame load errors also finish with that toast. In card mode an auth
 * cookie is set before the URL is loaded. The client sets pageLoaded once a page finishes, and
 * onResume checks it, so returning to the activity does not load the page again.
 */
package com.belvarex.foundation.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient.ERROR_BAD_URL
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import android.webkit.WebViewClient.ERROR_UNKNOWN
import android.widget.Toast
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.R
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.di.FoundationComponent
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.interceptors.DeepLinkingWebViewClient
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.view.ScrollableWebView
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import io.reactivex.rxkotlin.subscribeBy
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Implements HasAnalytics so that GXPWebViewAnalytics can track actions through this activity
 * under the screen name given below.
 */
class GXPWebViewActivity : ToolbarActivity(), HasAnalytics {

    /**
     * Filled by the subcomponent injection in onCreate, which runs before the card branch in
     * onCreate and before any navigation callback uses it.
     */
    @Inject
    lateinit var gpxUseCase: GXPWebViewUseCase

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    private val webView: ScrollableWebView by lazy { findViewById<ScrollableWebView>(R.id.webview) }

    /**
     * Built from a string resource on first use. Regex.matches needs the whole URL path to match,
     * not just a part of it.
     */
    private val closeRegex: Regex by lazy {
        Regex(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_ppa_close))
    }

    private val updatePersonalAssessmentRegex: Regex by lazy {
        Regex(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_ppa))
    }

    /**
     * These are set once from intent extras in onCreate and only read afterwards.
     */
    private var url: String? = null
    private var trackPageName: String? = null
    private var hideHeaderAndFooter: Boolean = false
    private var hideActionBar: Boolean = false
    private var hideUntilLoaded: Boolean = false
    /**
     * Set in onPageFinished and checked in onResume, so the loading fragment and loadUrl run only
     * until the first page has finished.
     */
    private var pageLoaded: Boolean = false
    private var loadingFragment: LoadingFragment? = null
    private var isMydayCard: Boolean = false

    /**
     * A null or blank extra falls back to the default ScreenName(). For example, "  " gives
     * ScreenName(), and "home" gives ScreenName("home").
     */
    override val screenName: ScreenName
        get() = trackPageName?.takeIf { it.isNotBlank() }?.let {
            ScreenName(it)
        } ?: ScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies
        FoundationComponent.getComponent(this)
                .gxpSubComponent()
                .inject(this)

        setContentView(R.layout.custom_webview)

        intent.getStringExtra("extraTitle")?.let { title = it }

        url = intent.getStringExtra("extraUrl")
        hideHeaderAndFooter = intent.getBooleanExtra("extraHideHeaderAndFooter", false)
        hideActionBar = intent.getBooleanExtra("extraHideActionBar", false)
        hideUntilLoaded = intent.getBooleanExtra("extraHideUntilLoaded", false)
        isMydayCard = intent.getBooleanExtra("extraCloseOnSubmit", false)
        trackPageName = intent.getStringExtra("extraTrackPageName")

        // JavaScript must stay enabled because onPageFinished appends a class to the page body
        // through evaluateJavascript.
        webView.settings.allowContentAccess = false
        webView.settings.allowFileAccess = false
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = object : DeepLinkingWebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The leading space keeps the new class apart from existing ones. For example, a
                // body class of "home" becomes "home webview".
                if (hideHeaderAndFooter) {
                    webView.evaluateJavascript("document.body.className+=' webview';") {}
                }

                if (hideUntilLoaded) {
                    webView.visibility = View.VISIBLE
                }

                // dismissAllowingStateLoss avoids an exception if the page finishes after the
                // activity state has been saved.
                loadingFragment?.dismissAllowingStateLoss()

                pageLoaded = true
            }

            /**
             * override url loading for pre-Android N
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // If the URL cannot be parsed, the decision is left to the base client.
                val path = try {
                    URL(url).path
                } catch (e: MalformedURLException) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                return when {
                    // A close match wins over the assessment match.
                    closeRegex.matches(path) -> {
                        this@GXPWebViewActivity.finish()
                        true
                    }
                    // Only in card mode. The load is consumed, and the activity closes once the
                    // status update completes or fails.
                    isMydayCard && updatePersonalAssessmentRegex.matches(path) -> {
                        updatePersonalAssessmentStatus(true)
                        true
                    }
                    else -> false
                }
            }

            // Unlike the string overload, which returns false for other paths, this overload
            // passes a null path and any unmatched path to the base client.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return when (val path = request.url.path) {
                    null -> super.shouldOverrideUrlLoading(view, request)
                    else -> when {
                        closeRegex.matches(path) -> {
                            finish()
                            true
                        }
                        isMydayCard && updatePersonalAssessmentRegex.matches(path) -> {
                            updatePersonalAssessmentStatus(true)
                            true
                        }
                        else -> super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures are checked, so a failing image or script does not
                // close the page.
                if (request?.isForMainFrame == true && !error?.errorCode.isNull()) {
                    error?.errorCode?.let {
                        val isValid = validateWebPage(it)
                        if (!isValid) {
                            finishWithError()
                            return
                        }
                    }
                }
                super.onReceivedError(view, request, error)
            }

            // This overload has no main-frame check, so any listed error code finishes the
            // activity. super still runs afterwards.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                val isValid: Boolean = validateWebPage(errorCode)
                if (!isValid) {
                    finishWithError()
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        if (hideActionBar) {
            hideActionBar()
        } else {
            showActionBar()
        }

        if (isMydayCard) {
            val isNewUser = gpxUseCase.isNewUser()
            // isNewUser may be null, and only true counts. For example, null or false selects the
            // current-card label, and true selects the new-card label.
            val isNewUserCookie = when {
                isNewUser.isNotNull() && isNewUser == true -> true
                else -> false }
            val screen =
                    if (isNewUserCookie) PERSONAL_ASMT_NEW_CARD_LABEL else PERSONAL_ASMT_CURRENT_CARD_LABEL
            GXPWebViewAnalytics.trackAction(
                this,
                START_ASMT_ACTION,
                screen
            )
        }
    }

    private fun updatePersonalAssessmentStatus(completed: Boolean) {
        // The update is asynchronous. Completion finishes the activity, and an error shows the
        // toast before finishing.
        gpxUseCase.updatePersonalAssessmentStatus(completed).subscribeBy(
            onError = {
                finishWithError()
            },
            onComplete = {
                finish()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        if (!pageLoaded) {
            // A new loading fragment is shown on every resume until a page has finished.
            // onPageFinished dismisses it.
            loadingFragment = supportFragmentManager.showLoadingFragment()
            if (hideUntilLoaded) {
                webView.visibility = View.INVISIBLE
            }
            /** Sets the auth cookie on the web view before the URL is loaded */
            if (isMydayCard) {
                if (url != null) {
                    // blockingAwait holds the calling thread until the cookie is set. Because
                    // onErrorComplete turns a failure into completion after doOnError has run,
                    // blockingAwait does not throw here. loadUrl runs only on success.
                    rxCompletable(Dispatchers.Unconfined) {
                        applicationContext.getAppComponent()
                            .authFacade()
                            .setWebViewCookie(url!!)
                    }.doOnComplete {
                        webView.loadUrl(url!!)
                    }.doOnError {
                        finishWithError()
                    }.onErrorComplete().blockingAwait()
                } else {
                    finishWithError()
                }
            } else {
                webView.loadUrl(url!!)
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the web view's own history. The activity closes only when there
        // is no page to go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun hideActionBar() {
        supportActionBar?.hide()
    }

    private fun showActionBar() {
        supportActionBar?.show()
    }

    private fun finishWithError() {
        // The application context lets the toast outlive the activity that is finishing.
        Toast.makeText(applicationContext, R.string.networkErrorMessage, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Validates whether web page has been loaded successfully.
     * Triggers true when errorCode not any of the conditions
     */
    private fun validateWebPage(errorCode: Int): Boolean {
        // For example, ERROR_TIMEOUT gives false, so the caller runs finishWithError. A code
        // outside this list, such as ERROR_AUTHENTICATION, gives true and the page stays open.
        return errorCode != ERROR_BAD_URL
                && errorCode != ERROR_TIMEOUT
                && errorCode != ERROR_CONNECT
                && errorCode != ERROR_HOST_LOOKUP
                && errorCode != ERROR_UNKNOWN
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by the plugin before the activity is attached to it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is told about each view inflation before the default inflation runs.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * This is the action name for trackAction. The two labels that follow are passed as its
         * category depending on isNewUser.
         */
        private const val START_ASMT_ACTION = "start_asmt"
        private const val PERSONAL_ASMT_CURRENT_CARD_LABEL = "personal_asmt_current_card"
        private const val PERSONAL_ASMT_NEW_CARD_LABEL = "personal_asmt_new_card"
    }
}
