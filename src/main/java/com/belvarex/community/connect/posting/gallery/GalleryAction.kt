package com.belvarex.community.connect.posting.gallery

import com.belvarex.foundation.mvi.BaseAction

/**
 * Marker tying gallery actions into the shared BaseAction type without adding members.
 */
interface GalleryAction : BaseAction
