package com.belvarex.community.connect.posting.gallery

import com.belvarex.foundation.mvi.BaseState

/**
 * Marker for gallery states; the fragment only renders those that are State subtypes.
 */
interface GalleryState : BaseState
