/*
 * Common supertype for gallery states; GalleryFragment renders only State instances.
 */
package com.belvarex.community.connect.posting.gallery

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.foundation.mvi.ObfuscatedLog

interface GalleryState : BaseState, ObfuscatedLog
