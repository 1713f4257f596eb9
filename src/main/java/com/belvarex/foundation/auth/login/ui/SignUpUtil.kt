/*
 * Launches the native sign-up and account-deletion screens through implicit action intents, with
 * the user's details passed as extras, and builds web sign-up URLs for the app's environment and
 * region. SignUpUtil binds one analytics screen when it is constructed and records a signup action
 * before each sign-up launch. buildSignupUrl reads the environment and region from the context's
 * app component.
 */
package com.belvarex.foundation.auth.login.ui

import android.content.Context

import androidx.core.os.bundleOf

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.analytics.LoginAnalyticsTags
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.networking.Host

public class SignUpUtil(analytics: Analytics) {
    /**
     * Built once for each instance, so every signUp call reports against the same login page
     * screen.
     */
    private val analyticsScreen: AnalyticsScreen.Base =
        analytics.forScreen(ScreenName(LoginAnalyticsTags.Page.LOGIN.value))

    /**
     * Initiate the sign up step
     *
     * @param[isRegisteredUser] Whether there is a registered user already
     * @param[username] Name of the already registered user
     * @param[email] Email of the already registered user
     *
     */
    public fun signUp(
        context: Context,
        isRegisteredUser: Boolean = false,
        username: String? = null,
        email: String? = null,
        refreshUserEntitlements: Boolean = false
    ) {
        // Tracking runs before the launch, so the event is recorded whatever the intent launch
        // then does.
        analyticsScreen.track(
            AnalyticsEvent.Action(
                LoginAnalyticsTags.Action.NATIVE_SIGNUP.value,
                LoginAnalyticsTags.Category.APP_SIGNUP.value
            )
        )

        // A null username or email is put into the bundle as a null value, not left out. With the
        // defaults, the extras carry false for both the registered-user flag and the entitlements
        // refresh flag.
        context.openImplicitIntent(
            intentAction = "com.belvarex.mobile.ACTION_NATIVE_SIGNUP",
            intentExtras = bundleOf(
                "EXTRA_SIGNUP_REGISTERED_USER" to isRegisteredUser,
                "EXTRA_SIGNUP_REGISTERED_USERNAME" to username,
                "EXTRA_SIGNUP_REGISTERED_EMAIL" to email,
                "EXTRA_REFRESH_USER_ENTITLEMENTS" to refreshUserEntitlements
            )
        )
    }

    public fun openAccountDeletionActivity(
        activity: BaseActivity,
        username: String?,
        email: String?,
    ) {
        // Unlike signUp, this sends no analytics event.
        activity.openImplicitIntent(
            intentAction = "com.belvarex.mobile.ACTION_DELETE_ACCOUNT",
            intentExtras = bundleOf(
                "EXTRA_DELETE_ACCOUNT_REGISTERED_USERNAME" to username,
                "EXTRA_DELETE_ACCOUNT_REGISTERED_EMAIL" to email
            )
        )
    }
}

/**
 * The web site's address for [path] (a sign-up page's path), in the app's environment and region.
 */
fun buildSignupUrl(context: Context, path: String): String =
    Host.WWW.getUrl(
        path = path,
        forceEnv = context.appComponent.env(),
        forceRegion = context.appComponent.region()
    ).toString()
