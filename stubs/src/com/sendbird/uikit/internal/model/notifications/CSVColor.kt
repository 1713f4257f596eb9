// Stand-in for the Sendbird UI kit (com.sendbird.sdk:uikit, not served), written from its callers:
// a notification style's colour as the theme JSON gives it, "light" or "light,dark" hex colours.
package com.sendbird.uikit.internal.model.notifications

internal class CSVColor(val csv: String) {
    override fun equals(other: Any?): Boolean = other is CSVColor && other.csv == csv
    override fun hashCode(): Int = csv.hashCode()
    override fun toString(): String = csv
}
