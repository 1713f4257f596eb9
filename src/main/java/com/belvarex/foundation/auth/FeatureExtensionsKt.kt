package com.belvarex.foundation.auth

import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.feature.Feature
import com.belvarex.foundation.getAppComponent
import timber.log.Timber

/**
 * Returns false whenever the flag lookup throws, including for unknown feature names; the user
 * uuid may be null when nobody is signed in.
 */
fun Feature.isEnabled(): Boolean {
    val appComponent = getAppComponent(FeatureInitializer.application)
    try {
        return ExperimentApi.getFlag(
            experimentId = ExperimentId(name),
            userId = appComponent.userManager().getUserBlocking()?.uuid,
        )
    } catch (throwable: Throwable) {
        Timber.i("Missing Feature Flag: $name")
    }
    return false
}

/** Function form of [Feature.isEnabled], as most callers write it. */
@JvmName("isEnabledOf")
fun isEnabled(feature: Feature): Boolean = feature.isEnabled()

/** Property form of [Feature.isEnabled], as some callers write it. */
val Feature.isEnabled: Boolean
    @JvmName("isEnabledFlag") get() = isEnabled()
