/*
 * Renders the screen for changing a username or email from an UpdateUsernameOrEmailState and turns
 * the state's error into user feedback. Each error becomes either an inline message for the
 * content view or a platform alert raised by ShowErrorDialog, whose text comes from
 * getErrorMessage. Typing, the update button and navigation are passed to the caller's callbacks
 * unchanged. onUpdated is called once the state reports success. Nothing is stored here, and every
 * value is derived again from state on each recomposition.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.sydalio.android.`$InternalALPlugin` as AL
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactFailureException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.RedundantPasswordException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.EmailNotAvailableException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.SameEmailException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.TooLongUsernameException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.TooShortUsernameException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.UpdateUsernameOrEmailState
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.foundation.auth.login.domain.AccountLockWarningException
import com.belvarex.foundation.auth.login.domain.UserLockedOutException
import com.belvarex.foundation.auth.networking.elevatedlogin.InvalidElevatedLoginTokenException
import com.belvarex.foundation.auth.networking.elevatedlogin.error.AuthMagicLinkExpired
import com.belvarex.foundation.auth.networking.elevatedlogin.error.AuthenticationFailed
import com.belvarex.foundation.auth.validation.InvalidEmailAddressException
import com.belvarex.foundation.auth.validation.InvalidUsernameException
import com.belvarex.foundation.auth.validation.UsernameNotAvailableException
import com.belvarex.foundation.auth.validation.email.ValidateEmailException
import com.belvarex.foundation.ui.util.alert
import kotlin.io.AccessDeniedException

@Composable
fun UpdateUsernameOrEmailScreenView(
    state: UpdateUsernameOrEmailState,
    onUpdateClick: () -> Unit,
    onUpdated: () -> Unit,
    onUsernameOrEmailChanged: (String) -> Unit,
    onNavigationClick: () -> Unit,
    headerText: String = AL.getStringCompose(
        when (state.updateWhat) {
            // This when has no else branch, so it must cover every UpdateUsernameOrEmail value;
            // adding a value means adding a header label here.
            UpdateUsernameOrEmail.Username -> R.string.account_management_username_label
            UpdateUsernameOrEmail.Email -> R.string.account_management_email_label
        }
    ),
) {
    // Only the inline validation branches below set this. For errors shown as an alert it stays
    // null, so the field shows no error text at the same time.
    var errorMsg: String? = null

    // onUpdated fires once each time state.updated becomes true, not on every recomposition.
    LaunchedEffect(state.updated) {
        // The effect also restarts when updated turns back to false, so this guard stops onUpdated
        // from firing on that change.
        if (state.updated) {
            onUpdated()
        }
    }

    // Branches are tested in order, and the first matching type decides the outcome. For example,
    // a SameEmailException leaves errorMsg null and raises an alert saying the new email must
    // differ from the old one.
    when (state.error) {
        is TooLongUsernameException ->
            errorMsg =
                AL.getStringCompose(R.string.account_management_username_validation_message_too_long)

        is TooShortUsernameException ->
            errorMsg =
                AL.getStringCompose(R.string.account_management_username_validation_message_too_short)

        is InvalidUsernameException ->
            errorMsg = AL.getStringCompose(R.string.account_management_username_validation_message)

        is UsernameNotAvailableException ->
            errorMsg = AL.getStringCompose(R.string.account_management_duplicate_username)

        is EmailNotAvailableException ->
            errorMsg = AL.getStringCompose(R.string.account_management_duplicate_email)

        is InvalidEmailAddressException,
        is ValidateEmailException,
        ->
            errorMsg = AL.getStringCompose(R.string.account_management_email_validation_message)

        is AccessDeniedException,
        is SameEmailException ->
            ShowErrorDialog(error = state.error)

        is InvalidElevatedLoginTokenException ->
            ShowErrorDialog(
                error = state.error,
                onDismiss = onNavigationClick
            )

        // A null error means there is nothing to report, so any earlier inline message is cleared.
        null -> {
            errorMsg = null
        }

        else ->
            ShowErrorDialog(error = state.error)
    }

    // Back navigation is disabled while a request is loading. The content receives
    // oldUsernameOrEmail as the current value and usernameOrEmail as the edited one.
    Scaffold(
        topBar = {
            ManageAccountHeader(
                headerText = headerText,
                backEnabled = !state.isLoading,
                onNavigationClick = onNavigationClick
            )
        },
        content = { paddingValues ->
            UpdateUsernameOrEmailContentView(
                updateUsernameOrEmail = state.updateWhat,
                usernameOrEmail = state.oldUsernameOrEmail,
                newUsernameOrEmail = state.usernameOrEmail,
                modifier = Modifier
                    .padding(paddingValues)
                    .testTag("update_username_or_email_screen_content"),
                errorMsg = errorMsg,
                onUsernameOrEmailChanged = onUsernameOrEmailChanged,
                updateEnabled = state.updateEnabled,
                isLoading = state.isLoading,
                onUpdateClick = onUpdateClick
            )
        }
    )
}

/**
 * Emits no layout of its own. It only raises a context alert from an effect, with getErrorMessage
 * choosing the text.
 */
@Composable
fun ShowErrorDialog(
    title: String = AL.getStringCompose(R.string.account_management_error_title),
    error: Throwable,
    onDismiss: (() -> Unit)? = null
) {
    // The alert is raised once per error while this dialog stays in composition.
    val context = LocalContext.current
    // The message is resolved during composition and captured by the effect's block.
    val message = AL.getStringCompose(getErrorMessage(error))
    // Because only error is used as the key, a new title, message or onDismiss alone does not
    // raise a second alert.
    LaunchedEffect(error) {
        context.alert(
            title = title,
            message = message
        ) { dialog, _ ->
            dialog.dismiss()
            // Most callers pass no onDismiss. The invalid elevated-login-token case passes
            // onNavigationClick, so dismissing that alert also navigates back.
            if (onDismiss !== null) {
                onDismiss()
            }
        }
    }
}

/**
 * Maps an error to a string resource id by checking its type in order, falling back to the generic
 * error. For example, UserLockedOutException gives account_management_account_locked, and an
 * IllegalStateException gives account_management_generic_error.
 */
fun getErrorMessage(error: Throwable): Int =
    when (error) {
        is AuthMagicLinkExpired -> R.string.account_management_magic_link_error

        is AuthenticationFailed -> R.string.account_management_invalid_username_password

        is AccountLockWarningException -> R.string.account_management_lock_warning_message

        is UserLockedOutException -> R.string.account_management_account_locked

        is RedundantPasswordException -> R.string.account_recovery_old_password_error

        is InvalidElevatedLoginTokenException -> R.string.account_management_elevated_login_session_expired

        is SameEmailException -> R.string.account_management_new_email_must_be_different_from_old_email

        is UpdateContactFailureException -> R.string.account_management_update_contact_failed

        else -> R.string.account_management_generic_error
    }
