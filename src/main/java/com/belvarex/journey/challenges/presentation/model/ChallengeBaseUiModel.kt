/*
 * Empty marker type shared by the header and earned-badge UI models.
 */
package com.belvarex.journey.challenges.presentation.model

interface ChallengeBaseUiModel
