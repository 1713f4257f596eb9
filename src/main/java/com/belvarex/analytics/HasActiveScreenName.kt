package com.belvarex.analytics

/**
 * Interface used to retrieve the screenName of the current **active** screen.
 * This is different from the activity lifecycle because a screen can become inactive even if the user is still on it,
 * e.g. when a modal is launched or the tabs are switched. Because of this, activity may still be in the resumed state,
 * despite the user not actually being on that screen.
 * A screen may be in the onResumed state, but the user has navigated away from that screen
 *
 *  HasAnalytics inherits from this interface, but not every HasActiveScreenName is a HasAnalytics.
 */
public interface HasActiveScreenName {

    /**
     * Do not implement this unless you know what you're doing.
     */
    public val activeScreenName: ScreenName
}
