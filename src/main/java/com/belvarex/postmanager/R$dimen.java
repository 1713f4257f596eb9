/*
 * Holds one constant int identifier, community_share_post_thumbnail, for a dimension entry.
 */
package com.belvarex.postmanager;

public final class R$dimen {
    public static final int community_share_post_thumbnail = 2131165475;
}
