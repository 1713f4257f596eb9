package us.zoom.module.api.zapp

/**
 * The Zapp module's service: told of the user's sign-in and sign-out.
 */
interface IZmZappService {

    fun onLoginSuccess()

    fun onLogout()
}
