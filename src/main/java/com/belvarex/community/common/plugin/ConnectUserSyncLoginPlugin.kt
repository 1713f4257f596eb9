/*
 * Runs at sign-in as a sync login plugin: it fetches the member's own connect profile and then
 * injects dependencies into the PostUploadManager singleton. launchJob starts a coroutine that
 * turns GlobalProfileHelper's callback API into a suspending call with suspendCoroutine. Success
 * resumes with the user, and an error resumes with an exception. Any failure is logged and
 * swallowed, so the job finishes normally either way.
 */
package com.belvarex.community.common.plugin

import android.content.Context
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.globalprofile.GlobalProfileHelper
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectUserSyncLoginPlugin : LoginPlugin.Sync() {
    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            try {
                // The returned ConnectUser is discarded; the coroutine only waits for the fetch to
                // finish.
                suspendCoroutine<ConnectUser> { continuation ->
                    val globalProfileHelper = GlobalProfileHelper(context)
                    // The helper fetches the signed-in member's own profile (the server's "self").
                    globalProfileHelper.fetchConnectUser(object : GlobalProfileHelper.UserCallbacks {
                        override fun onUserReady(connectUser: ConnectUser) {
                            // A continuation may be resumed only once, so a second callback would
                            // throw IllegalStateException.
                            continuation.resume(connectUser)
                            // Injection happens only on success; after an error PostUploadManager
                            // is left uninjected.
                            CommunitySingleton.getComponent(context).inject(PostUploadManager.getInstance())
                        }

                        override fun onUserError(error: String?) {
                            // A null error string gives a Throwable with a null message, which is
                            // then logged as "null".
                            continuation.resumeWithException(Throwable(error))
                        }


                    })
                }
            } catch (throwable: Throwable) {
                // Catching Throwable also catches CancellationException, so a cancelled job is
                // logged here rather than rethrown.
                Timber.e("Unable to register connect user: %s",
                        throwable.localizedMessage)
            }
        }
    }
}
