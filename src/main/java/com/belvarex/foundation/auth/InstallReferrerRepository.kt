/*
 * Produces a deep-link Uri from the install referrer. A value already stored in persistent
 * preferences is used first. Otherwise the install referrer service is queried, and the result is
 * saved as a URL under the "referrer" key. getReferrer shares one Deferred across callers, guarded
 * by a mutex with a second null check. awaitReferrerDetails turns the callback-based client
 * connection into a suspend call. Setup failures arrive as InstallReferrerSetupError and are
 * logged, then turned into Uri.EMPTY.
 */
package com.belvarex.foundation.auth

import android.app.Application
import android.net.Uri
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.R
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation_util.SharedPreferencesType
import com.belvarex.foundation_util.get
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import timber.log.e
import timber.log.v
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class InstallReferrerRepository(
        app: Application,
        private val prefsManager: PersistentPreferencesManager = PersistentPreferencesManager(app)
) {

    private val installReferrerClient by lazy {
        InstallReferrerClient.newBuilder(app).build()
    }
    /**
     * Scheme placed before the raw referrer string when the stored deep link is built.
     */
    private val referrerScheme by lazy {
        `$InternalALPlugin`.getStringNoDefaultValue(app, R.string.deep_link_scheme)
    }
    private val mutex = Mutex()

    /**
     * Null until the first getReferrer caller finishes inside the lock. After that it holds the
     * in-memory result for this instance, including Uri.EMPTY after a failure.
     */
    private var deferred: Deferred<Uri>? = null

    private fun CoroutineScope.createDeferredAsync(): Deferred<Uri> = async {
        val uriInPrefs = prefsManager.get<Uri>(SharedPreferencesType.Extended.Uri, "referrer")
        // A stored Uri.EMPTY counts as missing, so the service is asked again.
        if (uriInPrefs != null && uriInPrefs != Uri.EMPTY) {
            uriInPrefs
        } else {
            try {
                // Build a deep link from the install referrer and store it
                val referrer = awaitReferrerDetails().installReferrer
                val url = "$referrerScheme://$referrer"
                prefsManager.putString("referrer", url)
                // Read back through the same typed getter that serves the cached path above.
                val uri = prefsManager.get<Uri>(SharedPreferencesType.Extended.Uri, "referrer")
                uri
            } catch (ex: InstallReferrerSetupError) {
                // Unsupported devices are logged at verbose level and other setup errors at error
                // level. Exceptions of other types are not caught and reach await.
                if (ex == InstallReferrerSetupError.FeatureNotSupported) {
                    Timber.tagged("InstallReferrerRepository").v { "Install referrer feature not supported" }
                } else {
                    Timber.tagged("InstallReferrerRepository").e(ex) { "" }
                }
                Uri.EMPTY
            }
        }
    }

    /**
     * coroutineScope waits for its async child, so the lookup completes before the Deferred is
     * stored. Waiting callers then find it set and skip a second lookup.
     */
    suspend fun getReferrer(): Uri =
            (deferred ?: mutex.withLock { deferred ?: coroutineScope { createDeferredAsync() }.also { deferred = it } })
                    .await()

    private suspend fun awaitReferrerDetails(): ReferrerDetails =
            suspendCoroutine { cont ->
                installReferrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                try {
                                    // On OK, the connection is ended in finally whether reading
                                    // the referrer succeeds or throws.
                                    cont.resume(installReferrerClient.installReferrer)
                                } catch (ex: RemoteException) {
                                    // A RemoteException from reading the referrer is wrapped as
                                    // AppClosed so the caller's catch handles it.
                                    cont.resumeWithException(InstallReferrerSetupError.AppClosed(ex))
                                } finally {
                                    installReferrerClient.endConnection()
                                }

                            }
                            else -> cont.resumeWithException(InstallReferrerSetupError(responseCode))
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        cont.resumeWithException(InstallReferrerSetupError.ServiceDisconnected)
                    }
                })
            }
}
