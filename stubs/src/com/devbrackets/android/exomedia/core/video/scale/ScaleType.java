/*
 * Stand-in for ExoMedia 3's ScaleType (com.devbrackets.android:exomedia 3.x is not served), written
 * from its callers.
 */
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
  CENTER, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, FIT_XY, NONE
}
