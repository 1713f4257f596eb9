/*
 * Starts the account deletion screen through an implicit intent action, passing the username,
 * email and lapsed-user flag as extras.
 */
package com.belvarex.accountmanagement.accountdeletion

import android.app.Activity
import androidx.core.os.bundleOf
import com.belvarex.foundation_util.openImplicitIntent

fun openAccountDeletionActivity(
    activity: Activity,
    username: String? = null,
    email: String? = null,
    lapsedUser: Boolean
) {
    // These extra keys must match the ones the deletion screen reads; the lapsed-user key is read
    // there with a default of true.
    activity.openImplicitIntent(
        intentAction = "com.belvarex.mobile.ACTION_DELETE_ACCOUNT",
        intentExtras = bundleOf(
            "EXTRA_DELETE_ACCOUNT_REGISTERED_USERNAME" to username,
            "EXTRA_DELETE_ACCOUNT_REGISTERED_EMAIL" to email,
            "EXTRA_DELETE_ACCOUNT_REGISTERED_LAPSED_USER" to lapsedUser
        )
    )
}
