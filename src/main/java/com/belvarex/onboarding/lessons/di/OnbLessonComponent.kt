/*
 * Declares the injection entry point that supplies LessonActivityViewModel's dependencies.
 */
package com.belvarex.onboarding.lessons.di

import com.belvarex.onboarding.lessons.presentation.LessonActivityViewModel

interface OnbLessonComponent {
    fun inject(viewModel: LessonActivityViewModel)
}
