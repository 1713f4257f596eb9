package com.belvarex.myday.plugin

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.myday.R
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep

class MyDayFoodSearchTutorialPlugin : OnboardingPlugin(
    pluginId = 11051,
    guidanceCollectionSlug = GuidanceCollectionSlug.MY_DAY_FOOD_SEARCH_TUTORIAL
) {

    /**
     * Read through a getter, so each title and custom-content render sees the experiment state at
     * that moment.
     */
    private val isPhotoTrackingExperimentEnabled: Boolean
        get() = PhotoTrackingExperiment.isShowingPhotoCapture()

    private val shouldShowNewIcon: Boolean
        get() = PhotoTrackingExperiment.shouldShowNewIcon

    /**
     * Always true: this plugin never filters by screen, whatever screen is passed.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean = true

    /**
     * Built once per plugin instance; the linked set keeps the step order and holds a single
     * showcase step.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> =
        linkedSetOf(
            TutorialStep.Showcase(
                guideSpec = myDayFoodScreenSpec,
                anchorSpec = composable(
                    tag = "FOOD_SEARCH_TUTORIAL_TAG",
                    fallbackViewId = R.id.food_frag_items_compose_view
                )
                    .rect(1000f)
                    .primary(),
                titleMapper = { context, _ ->
                    if (isPhotoTrackingExperimentEnabled) {
                        // The non-null assertion throws if no string comes back for this key; the
                        // same holds for the title below. The subtitle is passed through without
                        // that check.
                        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.onboarding_search_coachmark_with_photo_title)!!
                    } else {
                        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.onboarding_search_coachmark_title)!!
                    }
                },
                subtitleMapper = { context, _ ->
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.onboarding_search_coachmark_subtitle)
                },
                isStepLayoutEnabled = true,
                customContent = {
                    FoodTrackingCoachmarkCustomContent(
                        showPhotoTracking = isPhotoTrackingExperimentEnabled,
                        shouldShowNewIcon = shouldShowNewIcon
                    )
                },
            )
        )
}
