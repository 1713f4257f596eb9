/*
 * Holds one constant int identifier, video_thumbnail_gradient, for a drawable entry.
 */
package com.belvarex.postmanager;

public final class R$drawable {
    public static final int video_thumbnail_gradient = 2131233999;
}
