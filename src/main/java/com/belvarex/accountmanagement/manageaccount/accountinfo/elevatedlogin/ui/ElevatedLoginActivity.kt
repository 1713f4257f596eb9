/*
 * Shown before account info can be changed. onCreate reads the stored user's first email, or an
 * empty string if there is none, and passes it to the view model before showing the content. The
 * launcher is for the content to use: when the screen it started returns, this screen passes on
 * that screen's result code and closes, so its own caller sees the same outcome.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation.ElevatedLoginAction
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation.ElevatedLoginViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.openImplicitIntent

/**
 * Asks for the password again (or sends a magic link) before the account info can be changed.
 */
class ElevatedLoginActivity : AppCompatActivity(), MavericksView, HasAnalytics {

    /**
     * The Mavericks view model is scoped to this activity.
     */
    internal val viewModel: ElevatedLoginViewModel by viewModel()

    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName(AccountManagementTags.Screen.ACCT_MGMT_ELEVATED_LOGIN.value)

    /** Opens the account info; when it comes back, this screen hands its result on and closes. */
    internal val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setResult(result.resultCode)
            // Only the result code is passed on; any returned data is not.
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This read blocks the main thread. A missing user, a missing email or no values all give
        // null.
        val email = application.getAppComponent().userManager().getUserBlocking()?.email?.values?.firstOrNull()
        viewModel.dispatch(ElevatedLoginAction.InitializeView(email.orEmpty()))
        val content = ElevatedLoginActivityContent(this, analytics)
        setContent { content() }
    }

    internal fun openElevatedLoginPasswordRecovery() {
        openImplicitIntent("com.belvarex.mobile.ACTION_OPEN_ACCOUNT_RECOVERY", intentExtras = Bundle())
    }

    override fun invalidate() = Unit
}
