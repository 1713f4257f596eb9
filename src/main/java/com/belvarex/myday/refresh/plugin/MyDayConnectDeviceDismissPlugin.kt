/*
 * Declares onboarding plugin 9001 for the connect-device dismiss guidance collection, with an
 * empty set of tutorial steps.
 */
package com.belvarex.myday.refresh.plugin

import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialStep

class MyDayConnectDeviceDismissPlugin : OnboardingPlugin(
    id = 9001,
    guidanceCollectionSlugVariant = GuidanceCollectionSlug.MY_DAY_CONNECT_DEVICE_DISMISS_TUTORIAL
) {
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf()
}
