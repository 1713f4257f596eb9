package us.zoom.proguard

/**
 * Keeps the Zapp module's account state; the Zapp service hands it the sign-in and sign-out.
 */
interface AccountManager {

    fun handleLoginSuccess()

    fun handleLogout()
}
