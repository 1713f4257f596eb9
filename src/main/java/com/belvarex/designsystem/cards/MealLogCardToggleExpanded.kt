/*
 * Card click handler: it calls the optional onCardClick first, then sets the transition target to
 * the opposite of currentState.
 */
package com.belvarex.designsystem.cards

import androidx.compose.animation.core.MutableTransitionState

/**
 * Handles click on card to toggle expand/collapse
 */
internal class MealLogCardToggleExpanded(
    private val onCardClick: (() -> Unit)?,
    private val showExpandedContent: MutableTransitionState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onCardClick?.invoke()
        showExpandedContent.targetState = !showExpandedContent.currentState
    }
}
