package com.belvarex.community.connect.posting.gallery

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.foundation.mvi.ObfuscatedLog

/**
 * Marker tying gallery actions into the shared BaseAction type without adding members.
 */
interface GalleryAction : BaseAction, ObfuscatedLog
