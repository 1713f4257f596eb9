package com.belvarex.foundation.auth

import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.whisper.Feature
import com.belvarex.foundation.whisper.TrackerFeatures
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

/**
 * Holds the user manager and experiment API; only this module can construct it.
 */
public class FeatureManager internal constructor(
    private val userManager: UserManager,
    private val experimentApi: ExperimentApi
) {

    /**
     * Reads the flag for the signed-in user, or per region when nobody is signed in; false when
     * the flag is unknown or the lookup fails.
     */
    fun isFeatureEnabled(feature: Feature): Boolean = try {
        experimentApi.getFlag(ExperimentId(feature.name), userManager.getUserBlocking()?.uuid)
    } catch (throwable: Throwable) {
        Timber.i("Missing Feature Flag: ${feature.name}")
        false
    }

    fun shouldShowNativeSignup(): Boolean = isFeatureEnabled(TrackerFeatures.NATIVE_SIGNUP)

    /**
     * Fetches the flags for the signed-in user and emits this manager once they are stored. The
     * experiment API keeps no cache age, so every call fetches, whatever [forceUpdate] says.
     */
    fun fetchFeatures(forceUpdate: Boolean): Single<FeatureManager> = rxSingle {
        experimentApi.fetchFeatures(userManager.getUserBlocking()?.uuid)
        this@FeatureManager
    }
}
