/*
 * Registers an onboarding plugin that shows one showcase coachmark on the My Day food screen,
 * targeting the compose view with id food_frag_items_compose_view. The step's title, message and
 * custom compose body are lambdas. The photo-tracking experiment flags are therefore read when
 * those lambdas run, not when the plugin is built. The title switches between two strings on the
 * photo-capture flag. The body lists search and barcode rows, plus a third photo row only under
 * that flag, and both flags reach the private composable as plain parameters.
 */
package com.belvarex.myday.plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.myday.R
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget

class MyDayFoodSearchTutorialPlugin : OnboardingPlugin(
    id = 11051,
    guidanceCollectionSlugVariant = GuidanceCollectionSlug.MY_DAY_FOOD_SEARCH_TUTORIAL
) {

    /**
     * These are getters, not stored values, so each access reads the experiment's current state.
     */
    private val isPhotoTrackingExperimentEnabled: Boolean
        get() = PhotoTrackingExperiment.isShowingPhotoCapture

    private val shouldShowNewIcon: Boolean
        get() = PhotoTrackingExperiment.shouldShowNewIcon

    /**
     * Returns true for every screen passed in, so no screen filtering happens here.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean = true

    /**
     * linkedSetOf keeps the steps in insertion order, and here it holds a single step.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> =
        linkedSetOf(
            TutorialStep.Showcase(
                screen = myDayFoodScreenSpec,
                primaryTarget = TutorialTarget.Builder().composable(
                    "FOOD_SEARCH_TUTORIAL_TAG",
                    R.id.food_frag_items_compose_view
                )
                    .rect(1000f)
                    .primary(),
                titleFunc = { context, _ ->
                    if (isPhotoTrackingExperimentEnabled) {
                        // The title lookup asserts a non-null string with !!, whereas the message
                        // lambda below returns the lookup result as is.
                        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.onboarding_search_coachmark_with_photo_title)!!
                    } else {
                        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.onboarding_search_coachmark_title)!!
                    }
                },
                messageFunc = { context, _ ->
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.onboarding_search_coachmark_subtitle)
                },
                composeContent = {
                    FoodTrackingCoachmarkCustomContent(
                        isPhotoTrackingExperimentEnabled = isPhotoTrackingExperimentEnabled,
                        shouldShowNewIcon = shouldShowNewIcon
                    )
                },
            )
        )
}

/**
 * Renders the coachmark body as rows of an icon plus markdown-styled text, adding the photo row
 * only when the experiment flag is true.
 */
@Composable
private fun FoodTrackingCoachmarkCustomContent(
  isPhotoTrackingExperimentEnabled: Boolean,
  shouldShowNewIcon: Boolean,
) {
  WWTheme {
    // Rows are spaced 8 apart inside 16 padding and span the full width.
    Column(
      verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
      horizontalAlignment = Alignment.Start,
      modifier = Modifier
        .padding(Spacing16.dimen)
        .fillMaxWidth()
    ) {
      // Merging descendants makes the icon and text one accessibility node, and the icons pass
      // null descriptions so only the text is read.
      Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        Icon(
          icon = WWIcon.Tintable.search,
          contentDescription = null
        )
        // Fixed 8 gap between the icon and the text.
        Spacer(Spacing8.dimen)
        WWText(
          text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_search_coachmark_body_item_1).getMarkdownStyled()
        )
      }
      Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        Icon(
          icon = WWIcon.Tintable.barcode,
          contentDescription = null
        )
        Spacer(Spacing8.dimen)
        WWText(
          text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_search_coachmark_body_item_2).getMarkdownStyled()
        )
      }
      if (isPhotoTrackingExperimentEnabled) {
        // With the experiment on, a true shouldShowNewIcon picks foodScanner, and false picks
        // photoCameraSelect.
        val icon = if (shouldShowNewIcon) WWIcon.Tintable.foodScanner else WWIcon.Tintable.photoCameraSelect
        Row(
          modifier = Modifier.semantics(mergeDescendants = true) {},
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          Icon(
            icon = icon,
            contentDescription = null
          )
          Spacer(Spacing8.dimen)
          WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_search_coachmark_body_item_3).getMarkdownStyled()
          )
        }
      }
    }
  }
}
