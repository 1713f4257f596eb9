/*
 * Declares an empty marker interface; ChallengeHeaderUiModel implements it to share one common
 * type.
 */
package com.belvarex.rewards.challenges.presentation.model

interface ChallengeBaseUiModel
