/*
 * Renders a scrolling account-deletion confirmation screen where the user must type a localized
 * confirmation term before the permanent-delete action can run. Each typed value goes through
 * onValueChange, which compares it with the term, stores the result in saveable state and passes
 * the raw text on to the caller. The action button and the keyboard's done action both call
 * onSubmitClick, which clears focus and then calls onContinueClick only when that stored flag is
 * true. The title depends on lapsedUser, and cancel stays enabled at all times.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.deletionconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.ui.components.ActionButton
import com.belvarex.accountmanagement.accountdeletion.ui.components.SecondaryButton
import com.belvarex.accountmanagement.accountdeletion.ui.components.SubtitleText
import com.belvarex.accountmanagement.accountdeletion.ui.components.TextField
import com.belvarex.accountmanagement.accountdeletion.ui.components.TitleText
import com.belvarex.foundation.ui.view.VerticalSpace

@Composable
fun AccountDeletionConfirmationContent(
    lapsedUser: Boolean,
    onTextChange: (String) -> Unit,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Starts false, so the delete button is disabled until a match, and rememberSaveable keeps the
    // flag across configuration changes.
    val deleteButtonEnabled = rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Submitting from the keyboard goes through this same path, which only continues when
    // deleteButtonEnabled is set, so the typed text must match.
    val onSubmitClick: () -> Unit = {
        focusManager.clearFocus()
        if (deleteButtonEnabled.value) {
            onContinueClick()
        }
    }
    // Resolved once per composition and used both in the prompt and in the comparison, so the term
    // shown and the term checked always agree.
    val deleteAccountStr = stringResource(R.string.account_deletion_delete_account_confirmation_term)

    Column(
        modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpace(32.dp)

        TitleText(
                if(lapsedUser)
                    stringResource(R.string.account_deletion_confirm_account_deletion)
                else
                    stringResource(R.string.account_deletion_permanently_delete_your_account)
        )

        VerticalSpace(16.dp)

        SubtitleText(
                stringResource(R.string.account_deletion_cannot_be_undone),
                contentColor = colorResource(R.color.ww040)
        )

        VerticalSpace(64.dp)

        SubtitleText(
            stringResource(R.string.account_deletion_type_delete_account_to_confirm, deleteAccountStr)
        )

        VerticalSpace(16.dp)

        // The delete button is only enabled once the typed text matches the confirmation term
        val onValueChange : (String) -> Unit = remember(deleteButtonEnabled, deleteAccountStr, onTextChange) {
            {
                // Exact, case-sensitive comparison: a trailing space or different letter case
                // gives false, and editing away from a match turns the button off again.
                deleteButtonEnabled.value = deleteAccountStr == it
                onTextChange(it)
            }
        }

        // The remembered lambda is rebuilt only when the state, term or callback changes, so a
        // term from a new locale is compared rather than a stale one.
        TextField(
            onTextChange = onValueChange,
            onImeActionDoneClick = onSubmitClick
        )

        VerticalSpace(32.dp)

        ActionButton(
                buttonText = stringResource(R.string.account_deletion_permanently_delete_account),
                enabled = deleteButtonEnabled.value,
                onClick = onSubmitClick
        )

        VerticalSpace(16.dp)

        // Cancel ignores the match state and is enabled whether or not the term was typed.
        SecondaryButton(
                buttonText = stringResource(R.string.account_deletion_cancel),
                enabled = true,
                onClick = onCancelClick
        )

        VerticalSpace(16.dp)
    }
}
