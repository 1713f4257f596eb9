/*
 * Two-way switch the mapper checks: only VISIBLE yields a shown streak card.
 */
package com.belvarex.myday.foodstreaks.domain.model

enum class DisplayType {

    VISIBLE, NONE
}
