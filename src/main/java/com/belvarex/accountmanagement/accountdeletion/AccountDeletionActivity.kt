package com.belvarex.accountmanagement.accountdeletion

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionAction
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionScreen
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionState
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * The account deletion flow (disclaimer, confirmation, deleted), opened through the
 * ACTION_DELETE_ACCOUNT intent that [openAccountDeletionActivity] sends.
 */
class AccountDeletionActivity : AppCompatActivity(), MavericksView, HasAnalytics {

    internal val viewModel: AccountDeletionViewModel by viewModel()

    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName(AccountManagementTags.Screen.ACCOUNT_DELETION.value)

    /** The step on screen, as the state last named it. */
    internal val deleteAccountScreen = mutableStateOf<AccountDeletionScreen>(AccountDeletionScreen.Disclaimer)

    /** True while the deletion request runs. */
    internal val showLoading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // From the confirmation, back returns to the disclaimer; elsewhere it leaves the flow.
                if (deleteAccountScreen.value == AccountDeletionScreen.Confirmation) {
                    viewModel.dispatch(AccountDeletionAction.NavigateToScreen(AccountDeletionScreen.Disclaimer))
                } else {
                    finish()
                }
            }
        })
        viewModel.dispatch(AccountDeletionAction.CheckUkhcEnrollment(Clock.System.todayIn(TimeZone.currentSystemDefault())))
        val content = AccountDeletionActivityContent(this)
        setContent { content() }
    }

    internal fun render(state: AccountDeletionState) {
        deleteAccountScreen.value = state.currentScreen
        showLoading.value = state.hasUserDeleted is Loading
        when (state.hasUserDeleted) {
            is Success<*> -> {
                viewModel.dispatch(AccountDeletionAction.NavigateToScreen(AccountDeletionScreen.Deleted))
                // The account is gone: the member is signed out through the app's own logout (Close then opens
                // the login screen); it runs to its end even when the flow is closed first, and off the main thread, as
                // the sign-up's and the login's logouts do: its plugins block (the workshop cache's waits on writes
                // that may need the main thread).
                lifecycleScope.launch {
                    withContext(NonCancellable + Dispatchers.IO) { application.getAppComponent().authFacade().logoutInternal(application) }
                }
            }
            is Fail<*> -> {
                // Navigating to the same step clears the request, so the error shows once.
                viewModel.dispatch(AccountDeletionAction.NavigateToScreen(state.currentScreen))
                AlertDialog.Builder(this)
                    .setTitle(R.string.account_management_error_title)
                    .setMessage(R.string.account_management_generic_error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            else -> Unit
        }
    }

    override fun invalidate() = Unit
}
