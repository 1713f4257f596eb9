/*
 * Writes three collaborators into fields of an existing EditPostActivity, one static setter per
 * field. The setters share no state, so they can run in any order, and each one overwrites any
 * earlier value without a null check.
 */
package com.belvarex.community.connect.post;

import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.PostUploadManager;

public final class EditPostActivity_MembersInjector {
  public static void injectPostUploadManager(EditPostActivity instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }

  public static void injectPostUploadFactory(EditPostActivity instance,
      PostUploadFactory postUploadFactory) {
    instance.postUploadFactory = postUploadFactory;
  }

  public static void injectCommunityUserManager(EditPostActivity instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }
}
