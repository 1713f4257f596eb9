/*
 * Lists the lesson layouts that onboarding content can name. Each @Json name maps a JSON string to
 * its constant, and contentType carries the same string for code that reads it directly.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.Json

enum class LessonType(val contentType: String) {
  UNKNOWN(""),
  @Json(name = "OnboardingImageTop") IMAGE_TOP("OnboardingImageTop"),
  @Json(name = "OnboardingImageMiddle") IMAGE_MIDDLE("OnboardingImageMiddle"),
  @Json(name = "OnboardingImageBottom") IMAGE_BOTTOM("OnboardingImageBottom"),
  @Json(name = "OnboardingFullScreenImage") IMAGE_FULLSCREEN("OnboardingFullScreenImage"),
  @Json(name = "OnboardingLargeImageHeadline") LARGE_IMAGE_HEADLINE("OnboardingLargeImageHeadline"),
  @Json(name = "OnboardingTextOnly") TEXT_ONLY("OnboardingTextOnly"),
  @Json(name = "OnboardingSelectors") SELECTORS("OnboardingSelectors"),
  @Json(name = "OnboardingSelectorsImage") SELECTORS_IMAGE("OnboardingSelectorsImage"),
  @Json(name = "OnboardingVisualList") VISUAL_LIST("OnboardingVisualList"),
  @Json(name = "OnboardingVisualListImageBottom") VISUAL_LIST_IMAGE_BOTTOM("OnboardingVisualListImageBottom"),
  @Json(name = "OnboardingVideo") VIDEO("OnboardingVideo"),
  @Json(name = "OnboardingFullScreenCallout") FULLSCREEN_CALLOUT("OnboardingFullScreenCallout"),
  @Json(name = "OnboardingTipBox") TIP_BOX("OnboardingTipBox")
}
