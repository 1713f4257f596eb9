/*
 * Holds one static integer resource id that code refers to by the name of a string key.
 */
package com.belvarex.community.post.data;

public final class R$string {
    public static final int key_connect_pref_video_autoplay = 2132021504;
}
