/*
 * Classifies a user as new or existing, or leaves it NOT_SET.
 */
package com.belvarex.rewards.wellnesswins.presentation

enum class WellnessWinsUserState {
    NOT_SET,
    NEW_USER,
    EXISTING_USER
}
