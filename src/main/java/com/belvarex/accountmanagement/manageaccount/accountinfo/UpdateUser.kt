/*
 * Reloads the user from the app component's user manager with a blocking call on the calling
 * thread and stores it in the shared Ref.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import kotlin.jvm.internal.Ref

internal class UpdateUser(
    private val user: Ref.ObjectRef<User>,
    private val activity: ManageAccountInfoActivity,
) : () -> Unit {
    override fun invoke() {
        user.element = activity.application.getAppComponent().userManager().getUserBlocking()
    }
}
