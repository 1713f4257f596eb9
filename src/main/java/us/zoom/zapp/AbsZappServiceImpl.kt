/*
 * Forwards login-success and logout notifications from the service interface to an AccountManager
 * that each subclass must supply.
 */
package us.zoom.zapp

import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.AccountManager

abstract class AbsZappServiceImpl: IZmZappService {

    override fun onLoginSuccess() {
        accountManager.handleLoginSuccess()
    }

    override fun onLogout() {
        accountManager.handleLogout()
    }

    abstract val accountManager: AccountManager
}
