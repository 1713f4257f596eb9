/*
 * Writes the supplied CommunityUserManager straight into a CameraActivity's communityUserManager
 * field, with no null check on either argument.
 */
package com.belvarex.community.connect.camera;

import com.belvarex.community.user.manager.CommunityUserManager;

public final class CameraActivity_MembersInjector {

  public static void injectCommunityUserManager(CameraActivity instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }

}
