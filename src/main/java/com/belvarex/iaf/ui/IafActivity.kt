/*
 * Hosts the IafScreen composable inside WWTheme and turns its four callbacks into actions:
 * tracking analytics, opening a system share chooser, navigating to a citation destination or
 * opening a terms web page. The share path and the "maybe later" path both end in routeToLogin,
 * which stores HAS_SEEN_IAF in user preferences and then launches the login route. The chooser is
 * started through shareResult, whose result callback sends the user to login. The chooser also
 * reports the picked app to IafShareReceiver through a PendingIntent. attachBaseContext and
 * onCreateView pass the base context and view inflation through `$InternalALPlugin`.
 */
package com.belvarex.iaf.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.iaf.R
import com.belvarex.iaf.analytics.IafAnalytics
import com.belvarex.theme.WWTheme
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.launch

class IafActivity : BaseActivity() {

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. The callback ignores the result code, so cancelling the
     * chooser also leads to login.
     */
    private val shareResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch {
            routeToLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WWTheme{
                IafScreen(
                    onIafScreenCtaClicked = {iafResponse, recurlyResponse, analytics ->
                        IafAnalytics.trackIAFAction(analytics)
                        if(iafResponse != null && !iafResponse.iafLink.isNullOrEmpty()) {
                            openShareChooser(iafResponse)
                        } else if(recurlyResponse != null && !recurlyResponse.url.isNullOrEmpty()) {
                            openShareChooser(recurlyIafResponse = recurlyResponse)
                        } else {
                            routeToLogin()
                        }
                    },
                    onIafScreenSecondaryCtaClicked = {analytics ->
                        IafAnalytics.trackIAFMaybeLaterAction(analytics)
                        routeToLogin()
                    },
                    onIafScreenTertiaryCtaClicked = {navController ->
                        NavigationController.navigate(navController, "onboarding_iaf_citation")

                    },
                    onIafTermsAndConditionsCtaClicked = {
                        startActivity(
                            CustomWebViewActivity.getIntent(
                                this,
                                `$InternalALPlugin`.getStringNoDefaultValue(getResourcesForRegion(), R.string.iaf_see_terms_url),
                                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.iaf_onboarding_experiment_terms_and_conditions_title),
                                true,
                                true
                            )
                        )
                    }
                )
            }
        }
    }

    fun routeToLogin() {
        // The flag is written synchronously before the coroutine starts, so it is stored even if
        // lifecycleScope is cancelled before the route runs.
        getAppComponent().userPreferencesManager()
            .putBoolean(
                "HAS_SEEN_IAF",
                true
            )
        lifecycleScope.launch {
            LoginPlugin.Route.route(this@IafActivity)
        }
    }

    companion object {
        /**
         * Used only as the PendingIntent request code below, not for any activity result.
         */
        private const val REQUEST_CODE_SHARE: Int = 436

        fun getIntent(context: Context): Intent {
            return Intent(context, IafActivity::class.java)
        }
    }

    /**
     * Both parameters default to null and each caller passes exactly one. The link is iafLink when
     * that response is given, otherwise the recurly url.
     */
    private fun openShareChooser(iafResponse: IafResponse? = null, recurlyIafResponse: RecurlyIafResponse? = null) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.iaf_onboarding_experiment_share_title)
        )
        // The share body is a format string that receives the chosen link as its argument.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            `$InternalALPlugin`.getStringNoDefaultValue(
                this, R.string.iaf_onboarding_experiment_share_body,
                iafResponse?.iafLink ?: recurlyIafResponse?.url
            )
        )
        shareIntent.putExtra(
            Intent.EXTRA_TITLE,
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.iaf_onboarding_experiment_share_title)
        )

        // FLAG_MUTABLE lets the chooser fill in the picked app; FLAG_UPDATE_CURRENT reuses
        // the same request code so repeated shares replace the earlier PendingIntent rather than
        // stacking new ones.
        val shareReceiverPendingIntent = PendingIntent.getBroadcast(
            this,
            REQUEST_CODE_SHARE,
            Intent(
                this,
                IafShareReceiver::class.java
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_MUTABLE
        )
        // The third argument of createChooser is the IntentSender that the system notifies with
        // the component the user picked.
        shareResult.launch(
            Intent.createChooser(
                shareIntent, `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.iaf_onboarding_experiment_share_title),
                shareReceiverPendingIntent.intentSender
            )
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The return value of the plugin call is discarded; the view returned is always the one
        // from super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
