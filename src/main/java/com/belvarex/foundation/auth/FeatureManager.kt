package com.belvarex.foundation.auth

import android.content.Context
import android.content.SharedPreferences
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.BaseApplication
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
     * The local overrides of the feature flag screen, in the same store as the whisper
     * [com.belvarex.foundation.whisper.FeatureManager]'s, keyed by upper-case name.
     */
    private val overrides: SharedPreferences
        get() = BaseApplication.context.getSharedPreferences(
            "com.belvarex.foundation.whisper.FeatureManager-override", Context.MODE_PRIVATE)

    /**
     * An override, even false, wins; else reads the flag for the signed-in user, or per region
     * when nobody is signed in; false when the flag is unknown or the lookup fails.
     */
    fun isFeatureEnabled(feature: Feature): Boolean {
        val key = feature.name.uppercase()
        if (overrides.contains(key)) return overrides.getBoolean(key, false)
        return try {
            experimentApi.getFlag(ExperimentId(feature.name), userManager.getUserBlocking()?.uuid)
        } catch (throwable: Throwable) {
            Timber.i("Missing Feature Flag: ${feature.name}")
            false
        }
    }

    fun setEnabled(feature: Feature, isEnabled: Boolean) {
        overrides.edit().putBoolean(feature.name.uppercase(), isEnabled).apply()
    }

    fun clearOverrideConfig() {
        overrides.edit().clear().apply()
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
