/*
 * Lesson status values; the enum defines a single constant, COMPLETE.
 */
package com.belvarex.onboarding.lessons.data

enum class LessonStatus {
    COMPLETE
}
