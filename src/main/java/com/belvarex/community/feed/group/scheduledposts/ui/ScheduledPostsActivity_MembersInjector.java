/*
 * Sets the upload manager and the upload factory on a ScheduledPostsActivity by direct field
 * assignment. The two methods are independent, so their call order does not matter, and neither
 * checks for null.
 */
package com.belvarex.community.feed.group.scheduledposts.ui;

import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.PostUploadManager;

public final class ScheduledPostsActivity_MembersInjector {
  public static void injectPostUploadManager(ScheduledPostsActivity instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }

  public static void injectPostUploadFactory(ScheduledPostsActivity instance,
      PostUploadFactory postUploadFactory) {
    instance.postUploadFactory = postUploadFactory;
  }
}
