/*
 * Handles an incoming deep link by checking its path and, for the one path it recognises,
 * forwarding the first name, last name and email carried in the link's fragment to the app's
 * native sign-up screen. onCreate sets the layout, injects dependencies through the growth
 * component and only then parses the intent data. Fragment values are read by rebuilding the
 * fragment as a query string, and the email is then repaired because query decoding turns each
 * plus sign into a space.
 */
package com.belvarex.growth.accountrecovery.deeplink.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.core.os.bundleOf

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags.Page
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton

import javax.inject.Inject

class AssessmentDeepLinkActivity : BaseActivity(), HasAnalytics {

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    override lateinit var analytics: Analytics

    override val screenName: ScreenName = ScreenName(Page.ACCOUNT_RECOVERY_PAGE_DEEP_LINK.value)

    /**
     * Looked up on first access, so it must not be read before setContentView in onCreate has run.
     */
    private val resetCredentialsProgress by lazy {
        findViewById<ProgressBar>(R.id.reset_credentials_progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the slide-in transition applies to this activity's
        // entrance; onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.assessment_deeplink_layout)
        GrowthSingleton.getComponent(this)
                .plusAccountRecoveryDeeplinkComponent()
                .inject(this)
        parseAssessmentDeeplink()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun parseAssessmentDeeplink() {
        val deepLink = intent?.data
        deepLink?.run {
            // A missing URI or any other path starts nothing and leaves this screen showing.
            if (path == getString(R.string.deeplink_ppa)) {
                val bundle = bundleOf(
                    "EXTRA_SIGNUP_REGISTERED_FIRST_NAME" to getFragmentQueryParameter("firstName"),
                    "EXTRA_SIGNUP_REGISTERED_LAST_NAME" to getFragmentQueryParameter("lastName"),
                    "EXTRA_SIGNUP_REGISTERED_EMAIL" to getFragmentQueryParameter("email").correctEmail(this)
                )
                // Pinned to this app's own package, so the sign-up action and its extras resolve
                // only to components of this app.
                val intent = Intent("com.belvarex.mobile.ACTION_NATIVE_SIGNUP")
                        .putExtras(bundle)
                        .setPackage(this@AssessmentDeepLinkActivity.packageName)
                this@AssessmentDeepLinkActivity.startActivity(intent)
            }
        }
    }

    /**
     * fragment query parameters in android return all plus symbol with space,
     * so replacing space with + symbol, only when the raw value contains a + symbol
     */
    private fun String?.correctEmail(deeplink: Uri): String? {
        this ?: return null
        val uuid = deeplink.fragment?.split("email=")?.get(1) ?: ""
        return if (uuid.contains("+") && trim().contains(" ")) {
            this.replace(" ", "+")
        } else {
            this
        }
    }

    private fun Uri?.getFragmentQueryParameter(query: String) = this?.run {
        fragment?.run {
            Uri.parse("$scheme://$host?$fragment").getQueryParameter(query)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through the plugin's wrap before the base activity receives
        // it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The plugin is handed each view name and its attributes first; the returned view still
        // comes from the default inflation.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}

/**
 * Adds the clear-top and new-task flags to this intent and returns the same intent for chaining.
 */
fun Intent.clearBackStack(): Intent {
    return addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
}
