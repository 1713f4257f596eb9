package com.belvarex.designsystem.cards.resourcecard

/**
 * Not a data class, so instances compare by identity.
 */
class ResourceCardPartnershipImage {
}
