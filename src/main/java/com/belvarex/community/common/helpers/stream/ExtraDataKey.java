/*
 * Intent extra keys used by screens that return updated posts.
 */
package com.belvarex.community.common.helpers.stream;

public final class ExtraDataKey {
  public static final String COMMENT_POST_EXTRA = "comment_post_extra";
  public static final String POSTS_UPDATE_EXTRA = "posts_update_extra";
}
