/*
 * A contract for reading the name of the latest active screen.
 */
package com.belvarex.analytics

public interface CurrentScreenProvider {
    public val latestScreenName: ScreenName
}
