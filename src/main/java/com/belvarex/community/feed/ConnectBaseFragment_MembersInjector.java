/*
 * Sets four dependencies on a ConnectBaseFragment by writing its fields directly, one static
 * method per field, so those fields must be visible from this package. The methods share no state
 * and check nothing, so they can be called in any order, and a null argument is stored as given.
 */
package com.belvarex.community.feed;

import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.PostUploadManager;

public final class ConnectBaseFragment_MembersInjector {
  public static void injectPostUploadManager(ConnectBaseFragment instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }

  public static void injectPostUploadFactory(ConnectBaseFragment instance,
      PostUploadFactory postUploadFactory) {
    instance.postUploadFactory = postUploadFactory;
  }

  public static void injectFeatureManager(ConnectBaseFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectCommunityUserManager(ConnectBaseFragment instance,
      CommunityUserManager communityUserManager) {
    instance.communityUserManager = communityUserManager;
  }
}
