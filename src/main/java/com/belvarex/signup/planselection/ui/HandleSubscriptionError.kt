/*
 * Shows a confirm dialog saying the user has already subscribed, with a login-labelled OK button
 * and a cancel button. It appears only when purchases exist and the user is not switching plans,
 * and it hands both button callbacks straight to the caller.
 */
package com.belvarex.signup.planselection.ui

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.android.billingclient.api.Purchase
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.signup.R

@Composable
internal fun HandleSubscriptionError(
    purchases: List<Purchase>?,
    isUserSwitchingPlan: Boolean?,
    onOk: (DialogInterface, Int) -> Unit,
    onCancel: (DialogInterface, Int) -> Unit
) {
    // A null switching flag counts as not switching. Null or empty purchases never show the
    // dialog.
    if (!purchases.isNullOrEmpty() && isUserSwitchingPlan != true) {
        // Being composable, this call runs again on every recomposition while the condition holds.
        LocalContext.current.confirm(
            title = stringResource(R.string.signup_error_title),
            message = stringResource(R.string.signup_error_you_have_already_subscribed),
            okButtonText = stringResource(R.string.login),
            cancelButtonText = stringResource(R.string.signup_error_button_cancel_text),
            onOK = { dialogInterface, int ->
                onOk(dialogInterface, int)
            },
            onCancel = { dialogInterface, int ->
                onCancel(dialogInterface, int)
            },
        )
    }
}
