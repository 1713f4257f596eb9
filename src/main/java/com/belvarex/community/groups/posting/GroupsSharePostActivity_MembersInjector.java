/*
 * Sets GroupsSharePostActivity's postUploadManager field directly, so that field must be reachable
 * from this package rather than private.
 */
package com.belvarex.community.groups.posting;

import com.belvarex.community.connect.post.postmanager.PostUploadManager;

public final class GroupsSharePostActivity_MembersInjector {
  public static void injectPostUploadManager(
      GroupsSharePostActivity instance, PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }
}
