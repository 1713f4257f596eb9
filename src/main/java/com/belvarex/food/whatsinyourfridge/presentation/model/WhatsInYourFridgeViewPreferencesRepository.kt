/*
 * Abstracts storage of whether the user leaves the card expanded.
 */
package com.belvarex.food.whatsinyourfridge.presentation.model

interface WhatsInYourFridgeViewPreferencesRepository {
    var userExpandedCardPreference: Boolean
}
