/*
 * Reports the user's last-login time to the identity service after sign-in, but only while a
 * stored flag asks for it. The login job injects its dependencies, checks the flag, then starts a
 * separate app-scoped coroutine that posts one private SESSION/EVENTS LAST_LOGIN field. A
 * successful post clears the flag. The logout plugin sets it again. If every attempt fails, the
 * flag stays set, so the next login tries again.
 */
package com.belvarex.identity.plugins

import android.content.Context
import com.belvarex.appcallbacks.getAppScope
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.application
import com.belvarex.identity.data.IdentityPreferences
import com.belvarex.identity.data.IdentityRepository
import com.belvarex.identity.data.model.FieldArea
import com.belvarex.identity.data.model.FieldFeature
import com.belvarex.identity.data.model.FieldName
import com.belvarex.identity.data.model.FieldPrivacy
import com.belvarex.identity.data.model.IdentityField
import com.belvarex.identity.di.IdentityComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import timber.log.Timber
import java.util.concurrent.CancellationException
import javax.inject.Inject

@Suppress("ConstructorParameterNaming")
internal class IdentityLastLoginPlugin : LoginPlugin.Sync() {

    @Inject internal lateinit var identityRepository: IdentityRepository
    @Inject internal lateinit var preferences: IdentityPreferences
    @Inject internal lateinit var clock: Clock

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            // Must run before the lateinit fields below are read, or they throw.
            IdentityComponent.getComponent(context).inject(this@IdentityLastLoginPlugin)

            if (preferences.shouldPostLoginTimestamp) {

                postLoginTimestamp(context, backOffAttempts = POST_LOGIN_TIMESTAMP_ATTEMPTS, backOffMs = POST_LOGIN_TIMESTAMP_DELAY)
            }
        }
    }

    private val tag = IdentityLastLoginPlugin::class.java.simpleName
    private suspend fun postLoginTimestamp(context: Context, backOffAttempts: Int, backOffMs: Long) {
        // Captured once, before any retry, so every attempt sends the same ISO-8601 instant.
        val timestamp = clock.now().toString()
        // Runs in the application scope, so the posting and its retries outlive the login job that
        // started them.
        context.application.getAppScope().launch {
            // With the constants below, attempt 1 fails, it waits 5000 ms, and attempt 2 runs. A
            // second failure also waits 5 s before the loop ends.
            for (retry in 1..backOffAttempts) {
                try {
                        identityRepository.postIdentityFields(
                            listOf(
                                IdentityField(
                                    feature = FieldFeature.SESSION,
                                    area = FieldArea.EVENTS,
                                    name = FieldName.LAST_LOGIN,
                                    privacy = FieldPrivacy.PRIVATE,
                                    lastUpdateDate = timestamp
                                )
                            )
                        )
                    // Cleared only after a successful post, so a later login skips the call.
                    preferences.shouldPostLoginTimestamp = false
                    return@launch
                } catch (t: Throwable) {
                    // Cancellation is rethrown so the coroutine stops instead of being logged and
                    // retried.
                    if (t is CancellationException) {
                        throw t
                    }

                    Timber.tagged(tag).e(t) { "Error posting login timestamp. Attempt = $retry" }
                    delay(backOffMs)
                }
            }
        }
    }

    private companion object {
        private const val POST_LOGIN_TIMESTAMP_ATTEMPTS = 2
        /**
         * Five seconds, in milliseconds.
         */
        private const val POST_LOGIN_TIMESTAMP_DELAY = 5L * 1000L
    }
}
