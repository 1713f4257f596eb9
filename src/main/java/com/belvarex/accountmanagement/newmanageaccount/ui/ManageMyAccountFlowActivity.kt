/*
 * The account management hub. onCreate closes at once when no user is stored, sends a magic-link
 * key from the intent for checking if it has one, then sets the Compose content. render maps each
 * state to one action, such as opening a store or web URI, launching account info or elevated
 * login, showing a dialog or starting account deletion. It then dispatches ResetState. config is
 * Compose state the content reads, changed here from the state.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.openAccountDeletionActivity
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.ManageMyAccountViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.ManageAccountInfoActivity
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui.ElevatedLoginActivity
import com.belvarex.accountmanagement.manageaccount.presentation.DeletionState
import com.belvarex.accountmanagement.manageaccount.presentation.ManageAccountAction
import com.belvarex.accountmanagement.manageaccount.presentation.ManageAccountState
import com.belvarex.accountmanagement.manageaccount.presentation.OpenBillingPage
import com.belvarex.accountmanagement.manageaccount.presentation.OpenCancellationPage
import com.belvarex.accountmanagement.manageaccount.ui.ManageAccountConfig
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.Host

/**
 * The manage-my-account page: account info, billing, cancelling the membership and deleting the
 * account. Opened by [com.belvarex.accountmanagement.manageaccount.ManageMyAccountDeeplink].
 */
class ManageMyAccountFlowActivity : AppCompatActivity(), MavericksView, HasAnalytics {

    /**
     * The Mavericks view model is scoped to this activity.
     */
    internal val viewModel: ManageMyAccountViewModel by viewModel()

    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName(AccountManagementTags.Screen.MANAGE_MY_ACCOUNT_FLOW.value)

    /** What the page shows, kept in step with the user and the state. */
    internal val config = mutableStateOf(ManageAccountConfig())

    /** The account info, behind a fresh sign-in when the elevated token has expired. */
    private val accountInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This read blocks. Returning before setContent means nothing is drawn for a missing user.
        val user = application.getAppComponent().userManager().getUserBlocking()
        if (user == null) {
            finish()
            return
        }
        // A magic link that led here carries the key that proves the member's identity after its "#" (as the
        // login's magic link does); a link without one opens the page as it is.
        intent.getStringExtra("magic_link_key")?.let { Uri.parse(it).fragment }?.takeIf { it.isNotEmpty() }?.let { key ->
            viewModel.dispatch(ManageAccountAction.AuthenticateMagicLinkKey(key))
        }
        // The user here is never null, because of the check above.
        setContent { ManageMyAccountContent(this, user, analytics) }
    }

    /**
     * The when runs only its first matching branch, so the order of the branches sets the
     * priority. For example, a successful billing page is handled in a call where tokenValidity
     * has also failed.
     */
    internal fun render(state: ManageAccountState, deletionNavController: NavHostController) {
        // Loading is copied on every call before any branch, so it updates even when no signal
        // matches.
        config.value = config.value.copy(isLoading = state.isLoading)
        var handled = true
        when {
            // Calling the Async returns its value. The null branch covers a result with no value.
            state.openCancellationPage is Success -> when (val page = state.openCancellationPage()) {
                is OpenCancellationPage.OpenPlayStore -> openUri(page.cancellationUri)
                is OpenCancellationPage.OpenCancellationWebPage -> openBillingWebPage()
                null -> Unit
            }
            state.openBillingPage is Success -> when (val page = state.openBillingPage()) {
                is OpenBillingPage.OpenPlayStore -> openUri(page.billingUri)
                is OpenBillingPage.OpenBillingWebPage -> openBillingWebPage()
                null -> Unit
            }
            state.deletionState is Success -> {
                // When the state yields no subscription value, the previous one in config is kept.
                config.value = config.value.copy(subscriptionState = state.subscriptionState() ?: config.value.subscriptionState)
                renderAccountDeletion(state.deletionState()!!, deletionNavController)
            }
            // playSupportUrl is a plain nullable value, not an Async, so any non-null URL opens.
            state.playSupportUrl != null -> openUri(state.playSupportUrl)
            // A valid token opens account info directly, while a failed check goes through
            // elevated login first. The launcher's callback is empty, so neither result is read.
            state.tokenValidity is Success -> accountInfoLauncher.launch(Intent(this, ManageAccountInfoActivity::class.java))
            state.tokenValidity is Fail -> accountInfoLauncher.launch(Intent(this, ElevatedLoginActivity::class.java))
            // A successful magic link hides the snackbar.
            state.magicLinkState is Success -> config.value = config.value.copy(shouldShowSnackbar = false)
            state.magicLinkState is Fail -> AlertDialog.Builder(this)
                .setTitle(R.string.account_management_error_title)
                .setMessage(R.string.account_management_magic_link_error)
                .setPositiveButton(android.R.string.ok, MagicLinkErrorDismissListener)
                .show()
            else -> handled = false
        }
        // Each signal is acted on once.
        if (handled) viewModel.dispatch(ManageAccountAction.ResetState)
    }

    /**
     * The when covers both DeletionState values.
     */
    internal fun renderAccountDeletion(deletionState: DeletionState, accountDeletionNavController: NavHostController) {
        when (deletionState) {
            // A running membership is cancelled first; the page says so.
            DeletionState.CancelSubscription -> AlertDialog.Builder(this)
                .setMessage(R.string.account_deletion_to_process_deletion_request_cancel_first)
                .setPositiveButton(android.R.string.ok, CancellationDismissListener)
                .show()
            DeletionState.DeleteAccount -> {
                // The user is read again here. If it is missing, null username and email are
                // passed.
                val user = application.getAppComponent().userManager().getUserBlocking()
                openAccountDeletionActivity(
                    this,
                    username = user?.username,
                    email = user?.email?.values?.firstOrNull(),
                    lapsedUser = false
                )
            }
        }
    }

    /**
     * This does not open the screen itself. It asks for a token check, and render acts on the
     * tokenValidity result.
     */
    internal fun renderAccountInfo() {
        viewModel.dispatch(ManageAccountAction.DoesHaveValidToken)
    }

    internal fun renderOpenMailApp() {
        // The selector targets the default email app, and NEW_TASK opens that app in its own task.
        val mail = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no email app resolves, the call silently does nothing.
        if (mail.resolveActivity(packageManager) != null) startActivity(mail)
    }

    internal fun openBillingWebPage() {
        // Billing and cancellation pages handled on the web both open the site's base URL.
        openUri(Host.WWW.baseUrl.toString())
    }

    private fun openUri(uri: String) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The resolve check avoids ActivityNotFoundException when no app handles the URI; in that
        // case nothing is shown.
        if (view.resolveActivity(packageManager) != null) startActivity(view)
    }

    override fun invalidate() = Unit

    companion object {
        /**
         * This intent has no extras, so it carries no magic-link key.
         */
        fun newIntent(context: Context): Intent = Intent(context, ManageMyAccountFlowActivity::class.java)
    }
}
