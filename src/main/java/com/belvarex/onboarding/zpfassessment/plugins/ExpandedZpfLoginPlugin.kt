/*
 * Launches a coroutine during login that asks the user profile service to trigger a ZPF mix
 * update. It first reads a stored trigger flag from user preferences and the EXPANDED_ZPF_LIST
 * feature flag. It skips the work when the feature is off or the flag is already set.
 */
package com.belvarex.onboarding.zpfassessment.plugins

import android.content.Context
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.zpf.flag.ZpfFeature
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ExpandedZpfLoginPlugin : LoginPlugin.Sync() {
  private val tag: String = ExpandedZpfLoginPlugin::class.java.simpleName

  override fun CoroutineScope.launchJob(
    context: Context,
    input: User
  ): Job = launch {
    val userProfileService = OnboardingComponent(context).userProfileService()
    val preferencesManager = context.getAppComponent().userPreferencesManager()

    val uploadedUi = preferencesManager.getBoolean("EXPANDED_ZPF_TRIGGERED", false)
    val expandedZpfList = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()

    Timber.tagged(tag).i(
      "Updating User Profile EXPANDED_ZPF_LIST = $expandedZpfList, " +
        "already triggered?: '$uploadedUi'"
    )

    // The flag is written only after a successful call, so a failed attempt leaves it unset and a
    // later run tries again.
    if (!expandedZpfList || uploadedUi) return@launch

    try {
      userProfileService.triggerZpfMixUpdate()
      preferencesManager.putBoolean("EXPANDED_ZPF_TRIGGERED", true)
    } catch (e: Exception) {
      Timber.tagged(tag).e(e, "Failed to update user profile with ZPF Mix")
      // Other failures are logged and swallowed. Cancellation is rethrown so the coroutine still
      // stops with its scope; the coroutine cancellation exception is this java.util.concurrent
      // type on the JVM.
      if (e is CancellationException) throw e
    }
  }
}
