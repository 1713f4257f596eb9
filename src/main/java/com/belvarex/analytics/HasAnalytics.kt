package com.belvarex.analytics

import androidx.savedstate.SavedStateRegistryOwner
import java.util.UUID

/**
 * Interface used to retrieve the screenName, gruid, and analytics parameters of the current **active** screen.
 * This is different from the activity lifecycle because a screen can become inactive even if the user is still on it,
 * e.g. when a modal is launched or the tabs are switched. Because of this, activity may still be in the resumed state,
 * despite the user not actually being on that screen.
 * A screen may be in the onResumed state, but the user has navigated away from that screen
 */

public interface HasAnalytics : SavedStateRegistryOwner, HasActiveScreenName {

    /**
     * Tracker used to report events for this screen.
     */
    public val analytics: Analytics

    /**
     * Backs activeScreenName by default and is what the current screen provider reports.
     */
    public val screenName: ScreenName

    /**
     * Don't override this unless you know what you're doing.
     * Default implementation doesn't read from savedState.
     */
    override val activeScreenName: ScreenName
        get() = screenName

    /**
     * Gruid for details, like Recipe
     */
    public val detailGruid: Gruid? get() = null

    /**
     * Extra parameters for the screen view; empty by default.
     */
    public val screenViewParams: Map<String, Any> get() = mapOf()

    /**
     * Product areas tagged on the screen; empty by default.
     */
    public val productAreas: Set<String> get() = setOf()

    /**
     * Null by default, meaning no request id is attached.
     */
    public val requestId: UUID? get() = null

    /**
     * Null by default, leaving staleness unspecified.
     */
    public val isStale: Boolean? get() = null
}
