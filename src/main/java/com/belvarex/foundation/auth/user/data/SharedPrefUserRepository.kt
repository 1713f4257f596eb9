/*
 * Keeps the signed-in user as JSON in SharedPreferences and serves it through an in-memory cache,
 * an Rx Single, a blocking getter and flows. Every local write goes through the private storeUser,
 * which clears cachedUser and stamps the update time; the preference listener behind _userFlow
 * then pushes the new string to collectors, which parse it. Remote calls fetch or update the
 * profile through UserProfileApi and then store or merge the result locally. Login credentials
 * live in a separate, lazily obtained preferences store.
 */
package com.belvarex.foundation.auth.user.data

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonDataException
import com.belvarex.appcallbacks.getAppScope
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.RecurlySyncApi
import com.belvarex.foundation.auth.user.UserDeserializationException
import com.belvarex.foundation.auth.user.UserNotFoundException
import com.belvarex.foundation.auth.user.UserProfileApi
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.identity.IdentityMapper
import com.belvarex.foundation.auth.user.model.identity.User as IdentityUser
import com.belvarex.foundation.util.retry
import com.belvarex.foundation.zpf.ZpfFeature
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.jsonmerger.JsonMerger
import com.belvarex.moshifactories.json.JsonFactory
import com.belvarex.networking.Region
import dagger.Lazy
import io.reactivex.Single
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import okhttp3.ResponseBody
import org.joda.time.Hours
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

private const val USER_JSON_KEY = "ww_user_key"
private const val USER_JSON_LAST_UPDATED_KEY = "ww_user_update_key"
private const val KEY_USER_NAME = "KEY_USER_NAME"
private const val KEY_USER_PASSWORD = "KEY_USER_PASSWORD"

class SharedPrefUserRepository(
        private val application: Application,
        private val regionProvider: Region.Provider,
        private val remoteUserRepo: Lazy<UserProfileApi>,
        private val recurlySyncRepo: Lazy<RecurlySyncApi>,
        internal val userCache: SharedPreferences,
        private val userSecuredCache: Lazy<SharedPreferences>,
        internal val userJsonFactory: JsonFactory<User>,
        private val userJsonMerger: JsonMerger,
        private val identityUserJsonFactory: JsonFactory<IdentityUser>
) : UserRepository {

    /**
     * Parsed user shared across threads; readers check it without locking, and on a miss check
     * again inside synchronized(this) before parsing and caching. Null means the next read parses
     * the stored JSON.
     */
    @Volatile
    private var cachedUser: User? = null

    /**
     * Emits the stored JSON once at start and again on each change to USER_JSON_KEY; removing the
     * key emits null. Started lazily in GlobalScope with replay 1, so late collectors get the
     * latest parsed user.
     */
    private val _userFlow: SharedFlow<User?> = callbackFlow<String?> {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                // getOrThrow rethrows if the send fails; changes to any other key are ignored.
                USER_JSON_KEY -> trySendBlocking(userCache.getString(USER_JSON_KEY, null)).getOrThrow()
            }
        }

        // The listener is registered before the first read, so a write landing between the two is
        // still delivered.
        userCache.registerOnSharedPreferenceChangeListener(listener)

        send(userCache.getString(USER_JSON_KEY, null))

        awaitClose {
            userCache.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.map { storedUserJson ->
        storedUserJson?.let {
            try {
                userJsonFactory.fromJson(storedUserJson)
            } catch (e: Throwable) {
                // Best-effort uuid for the error: if the JSON is invalid or has no uuid, getOrNull
                // yields null and toString gives "null".
                val userUUID = runCatching { JSONObject(storedUserJson).get("uuid") }.getOrNull().toString()
                throw when (e) {
                    is IOException -> UserDeserializationException(e, userUUID)
                    is JsonDataException -> UserDeserializationException(e, userUUID)
                    else -> e
                }
            }
        }
    }.shareIn(
            scope = GlobalScope,
            started = SharingStarted.Lazily,
            replay = 1
    )

    /**
     * Write the [userJson] to storage
     */
    private fun storeUser(userJson: String) {
        // Clearing the cache and writing under the same lock as the readers keeps a reader from
        // re-caching the old JSON after the cache is cleared.
        synchronized(this) {
            cachedUser = null
            userCache.edit {
                putString(USER_JSON_KEY, userJson)
                putLong(USER_JSON_LAST_UPDATED_KEY, System.currentTimeMillis())
            }
        }
    }

    override suspend fun clearStoredUserCredentials() = userSecuredCache.get().edit {
        remove(KEY_USER_NAME)
        remove(KEY_USER_PASSWORD)
    }

    /**
     * Clear the user from storage
     *
     */
    override suspend fun clearUser() {
        // Removing USER_JSON_KEY makes _userFlow emit null, which ends collection of userFlow.
        cachedUser = null
        userCache.edit {
            remove(USER_JSON_KEY)
            remove(USER_JSON_LAST_UPDATED_KEY)
        }
    }

    override suspend fun getRemoteUser(): ResponseBody = try {
        // The onError predicate is true only for HTTP errors other than 401 with a code below 500,
        // and only while attemptNumber is under 3.
        retry {
            if(isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)){
                remoteUserRepo.get().getRemoteUserV3()
            } else {
                remoteUserRepo.get().getRemoteUser()
            }
        }.onError { attemptNumber, throwable ->
            throwable is HttpException && throwable.code() != 401 && throwable.code() < 500 && attemptNumber < 3
        }.getOrThrow()
    } catch (e: Exception) {
        // backdate the cache time stamp by just under 24 hours before rethrowing
        userCache.edit {
            // 24 hours is 1440 minutes; minus 1 gives 1439 minutes, or 86,340,000 ms, so the stamp
            // reads 23h59m old.
            val millis = Hours.hours(24).toStandardMinutes().minus(1).toStandardDuration().millis
            putLong(USER_JSON_LAST_UPDATED_KEY, System.currentTimeMillis() - millis)
        }
        // The catch takes any Exception, including coroutine cancellation, so the timestamp is
        // backdated for that too before the same exception is rethrown.
        throw e
    }

    override suspend fun storeUserCredentials(userName: String, password: String) = userSecuredCache.get().edit {
        putString(KEY_USER_NAME, userName)
        putString(KEY_USER_PASSWORD, password)
    }

    override suspend fun syncRecurlyId(): Boolean {
        val user = this.getUserBlocking()
        val userLocale = user?.region?.locale ?: Locale.getDefault()
        val userRecurlyId = user?.additionalSettings?.recurlyId
        // A user who already has a recurly id returns true with no network call. With no stored
        // user, the sync still runs using the device locale.
        if(!userRecurlyId.isNull()){
            return user?.additionalSettings?.recurlyId.isNotNull()
        }

        return try {
            val response = recurlySyncRepo.get().syncRecurlyId(
                market = userLocale.toString().replace("_", "-")
            )
            if (response.success) {
                // The local user changes only when a user and its additionalSettings both exist;
                // the result is still response.success.
                val updatedSettings = user?.additionalSettings?.copy(recurlyId = response.recurlyId)
                val updatedUser = if (user != null && updatedSettings != null) {
                    user.copy(additionalSettings = updatedSettings)
                } else null
                if (updatedUser != null) {
                    this.updateUser(updatedUser)
                }
            }
            response.success
        } catch (e: Throwable) {
            // Any Throwable, including a UserNotFoundException from updateUser, is logged and
            // reported as false.
            Timber.e("Failed to Sync Recurly ID with Error $e")
            false
        }
    }

    /**
     * The getter builds a new StateFlow on every access. A null user cancels collection; the
     * initial value falls back from the replay cache to the stored user, then to a User from the
     * current region with UUID(0, 0) and an empty username.
     */
    override val userFlow: StateFlow<User> get() = _userFlow
            .map { user ->  user ?: throw CancellationException("Cannot collect User while logged out") }
            .stateIn(
                scope = application.getAppScope(),
                started = SharingStarted.WhileSubscribed(),
                initialValue = _userFlow.replayCache.lastOrNull()
                        ?: getUserBlocking()
                        ?: User(region = regionProvider.currentRegion, uuid = UUID(0, 0), username = "")
            )

    /**
     * Checks only that the key is present; the JSON is not parsed.
     */
    override fun containsUser(): Boolean = userCache.contains(USER_JSON_KEY)

    private fun getUserString(): String? = userCache.getString(USER_JSON_KEY, null)

    override fun getUser(): Single<User> {
        // The string is read when getUser is called, not on subscription, so a late subscriber
        // with an empty cache parses that earlier string.
        val userString = getUserString()
        return Single.fromCallable<User> {
            cachedUser ?: synchronized(this) {
                // A missing string or a null parse makes the callable return null, which RxJava 2
                // turns into a NullPointerException error.
                cachedUser ?: userString?.let { userJsonFactory.fromJson(userString) }
                        ?.also { cachedUser = it }
            }
        }.onErrorResumeNext { error ->
            val userUUID = userString?.let { runCatching { JSONObject(userString).get("uuid") }.getOrNull() }.toString()
            // Only IOException and JsonDataException are wrapped with the uuid; other errors pass
            // through unchanged.
            val exception = when (error) {
                is IOException -> UserDeserializationException(error, userUUID)
                is JsonDataException -> UserDeserializationException(error, userUUID)
                else -> error
            }
            Single.error(exception)
        }
    }

    override fun getUserBlocking(): User? {
        return cachedUser ?: synchronized(this) {
            cachedUser
                    ?: getUserString()
                            ?.let { userJsonFactory.fromJsonOrNull(it) }?.also { cachedUser = it }
        }
    }

    override suspend fun storeUser(userResponse: ResponseBody) {
        // string() consumes the OkHttp body, so it is read only once here.
        val userString = userResponse.string()
        val userJson = try {
            val user = identityUserJsonFactory.fromJson(userString)

            // Identity-format payloads are mapped to the legacy User and re-serialized; a null at
            // any step stores the raw response instead.
            user?.let { IdentityMapper.toLegacyUser(it) }?.let {
                userJsonFactory.toJson(it)
            } ?: userString
        } catch (e: JsonDataException) {
            // not an identity user payload, store the response as is
            userString
        }

        storeUser(userJson)

        // Runs after storeUser has cleared the cache, so syncRecurlyId reads the newly stored
        // user.
        if (isEnabled(TrackerFeatures.RECURLY_BILLING)) {
            syncRecurlyId()
        }
    }

    override fun getStoredUserCredentials(): Pair<String, String>? {
        val userName = userSecuredCache.get().getString(KEY_USER_NAME, null)
        val password = userSecuredCache.get().getString(KEY_USER_PASSWORD, null)
        return if (userName != null && password != null) Pair(userName, password) else null
    }

    override fun shouldRefreshUser(): Boolean {
        // The purchase flag is never written here; with it set, a refresh is wanted only while a
        // stored user is not a subscriber.
        return if (userCache.getBoolean("PURCHASE_OCCURRED", false)) {
            val user = getUserBlocking()
            user != null && !user.isSubscriber
        } else {
            false
        }
    }

    override suspend fun updateUser(user: User) {
        val userString = getUserString()
                ?: throw UserNotFoundException("User does not exists in Cache")
        // The new JSON is merged over the stored string; if serialization gives null, the old
        // string is stored again, which still resets the cache and timestamp.
        val newUserString = userJsonFactory.toJson(user)
        val userUpdatedJson = newUserString?.let {
            userJsonMerger.merge(firstJson = userString, secondJson = it, additionalJsons = emptyArray())
        } ?: userString
        storeUser(userUpdatedJson)
    }

    override suspend fun updateUserEntitlements(newEntitlements: Set<String>) {
        val userString = getUserString()
                ?: throw UserNotFoundException("User does not exists in Cache")
        // Edits the raw JSON, replacing the entitlements array and leaving all other fields as
        // stored.
        val newUserString = JSONObject(userString)
                .put("entitlements", JSONArray(newEntitlements)).toString()
        storeUser(newUserString)
    }

    override suspend fun refreshRemoteUser(username: String?) {
        // A failed fetch backdates the timestamp and rethrows before anything is stored.
        val response = getRemoteUser()
        storeUser(response)
    }

    @Throws(UserUpdateFailedException::class)
    override suspend fun updateRemoteUser(user: User) {
        try {
            // Entitlements are sent empty; the response keeps the local isProfileCompleted and is
            // merged into the stored user.
            val updatedCopy = user.copy(entitlements = emptySet())
            val response = if (isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)) {
                remoteUserRepo.get().updateRemoteUserV4(updatedCopy)
            } else {
                remoteUserRepo.get().updateRemoteUser(updatedCopy)
            }
            val finalUser = response.copy(
                isProfileCompleted = user.isProfileCompleted
            )
            updateUser(finalUser)
        } catch (e: retrofit2.HttpException) {
            // Only HTTP and IO failures are wrapped; a UserNotFoundException from updateUser
            // passes through.
            throw UserUpdateFailedException(e)
        } catch (e: IOException) {
            throw UserUpdateFailedException(e)
        }
    }

    override suspend fun updateAdditionalSettings(additionalSettings: AdditionalSettings) {
        // Sends only the remote update; the locally stored user is not changed.
        val updatedSetting = mapOf("additionalSettings" to additionalSettings)
        remoteUserRepo.get().updateAdditionalSettings(updatedSetting)
    }
}
