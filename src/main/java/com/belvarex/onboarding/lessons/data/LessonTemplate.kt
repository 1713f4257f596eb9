/*
 * Members every lesson template exposes: an optional analytics action and a button label.
 */
package com.belvarex.onboarding.lessons.data

interface LessonTemplate {
    val analytics: LessonAnalyticsAction?
    val buttonText: String
}
