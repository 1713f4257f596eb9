/*
 * A binding helper that hands a header text, which may be null, and a list of selector models
 * straight to an OnbSelectorView's own setup.
 */
package com.belvarex.onboarding.lessons.presentation.adapter

import com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorUIModel
import com.belvarex.onboarding.lessons.presentation.view.OnbSelectorView

fun setup(selectorView: OnbSelectorView, headerText: String?, selections: List<LessonSelectorUIModel>) {
    selectorView.setup(headerText, selections)
}
