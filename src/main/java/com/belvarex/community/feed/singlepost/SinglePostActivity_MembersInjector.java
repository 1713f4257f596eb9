/*
 * Assigns a CommunityUserManager and a PostUploadManager to the matching fields of a
 * SinglePostActivity. Each method writes one field without checks, so either may run first, and a
 * null passes through unchanged.
 */
package com.belvarex.community.feed.singlepost;

import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.postmanager.PostUploadManager;

public final class SinglePostActivity_MembersInjector {
  public static void injectCommunityUserManager(SinglePostActivity instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }

  public static void injectPostUploadManager(SinglePostActivity instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }
}
