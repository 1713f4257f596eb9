/*
 * A feature enum for media code with one constant, EXOPLAYER_HLS_PREP.
 */
package com.belvarex.media.common

import com.belvarex.feature.Feature

enum class MediaCommonFeature : Feature {
    EXOPLAYER_HLS_PREP,
}
