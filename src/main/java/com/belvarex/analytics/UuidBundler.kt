/*
 * Pairs UUID parsing via uuidFrom with UUID.toString, so a UUID is bundled as its string form.
 */
package com.belvarex.analytics

import com.benasher44.uuid.uuidFrom
import com.belvarex.retainedobject.Bundler
import java.util.UUID

@Suppress("RedundantVisibilityModifier")
public val uuidBundler: Bundler<UUID, String> =
    Bundler.invoke(::uuidFrom, UUID::toString)
