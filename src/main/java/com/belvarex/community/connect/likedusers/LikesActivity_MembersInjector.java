/*
 * Sets the CommunityUserManager field of an already-created LikesActivity by direct assignment,
 * with no null check.
 */
package com.belvarex.community.connect.likedusers;

import com.belvarex.community.user.manager.CommunityUserManager;

public final class LikesActivity_MembersInjector {
  public static void injectCommunityUserManager(LikesActivity instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }
}
