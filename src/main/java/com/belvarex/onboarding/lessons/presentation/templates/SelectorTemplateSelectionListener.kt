/*
 * Callback that reports the index of the selector the user clicked.
 */
package com.belvarex.onboarding.lessons.presentation.templates

interface SelectorTemplateSelectionListener {
    fun onSelectorClicked(clickedSelectorIndex: Int)
}
