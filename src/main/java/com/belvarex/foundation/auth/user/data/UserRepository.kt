package com.belvarex.foundation.auth.user.data

import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import okhttp3.ResponseBody

interface UserRepository {
    /**
     * Returns the raw response body, which is then handed to storeUser.
     */
    suspend fun getRemoteUser(): ResponseBody
    suspend fun storeUser(userResponse: ResponseBody)
    fun getUser(): Single<User>
    fun getUserBlocking(): User?
    val userFlow: StateFlow<User>

    /**
     * Clears the stored user.
     */
    suspend fun clearUser()

    /**
     * Refreshes the remote user.
     *
     * @param username Optional username.
     */
    suspend fun refreshRemoteUser(username: String? = null)

    suspend fun updateRemoteUser(user: User)

    suspend fun updateUser(user: User)

    fun containsUser(): Boolean

    suspend fun updateAdditionalSettings(additionalSettings: AdditionalSettings)

    /**
     * Syncs the existing recurly ID.
     */
    suspend fun syncRecurlyId(): Boolean

    /**
     * Decides whether refreshRemoteUser is worth calling. The criteria are up to the
     * implementation.
     */
    fun shouldRefreshUser(): Boolean

    /**
     * Updates the user's entitlements.
     * @param newEntitlements The new set of entitlements.
     */
    suspend fun updateUserEntitlements(newEntitlements: Set<String>)

    /**
     * Stores the given user credentials.
     */
    suspend fun storeUserCredentials(userName: String, password: String)

    /**
     * Retrieves the stored user credentials as a pair of username and password.
     */
    fun getStoredUserCredentials(): Pair<String, String>?

    /**
     * Clears the stored user credentials.
     */
    suspend fun clearStoredUserCredentials()

    /**
     * Empty companion object, a place for extension functions on UserRepository.
     */
    companion object
}
