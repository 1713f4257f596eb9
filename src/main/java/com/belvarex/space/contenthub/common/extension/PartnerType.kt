/*
 * Marks audio content from the Breethe partner, which adds a partner parameter to audio player
 * links.
 */
package com.belvarex.space.contenthub.common.extension

enum class PartnerType {
    BREETHE,
    NONE
}
