/*
 * Enumerates a UI model's animation states; the food pillar mapper sets CREATED.
 */
package com.belvarex.trends.presentation.model.common

enum class AnimationState {
    UNSET,
    CREATED,
    RECYCLED,
}
