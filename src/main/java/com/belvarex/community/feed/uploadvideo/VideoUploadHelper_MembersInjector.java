/*
 * Stores a VideoUploadProgressUseCase and a PostUploadManager in a VideoUploadHelper's fields, one
 * static method per field. The methods only assign, with no null check and no shared state, so
 * they work in any order.
 */
package com.belvarex.community.feed.uploadvideo;

import com.belvarex.community.feed.uploadvideo.domain.VideoUploadProgressUseCase;
import com.belvarex.postmanager.PostUploadManager;

public final class VideoUploadHelper_MembersInjector {
  public static void injectVideoUploadProgressUseCase(VideoUploadHelper instance,
      VideoUploadProgressUseCase videoUploadProgressUseCase) {
    instance.videoUploadProgressUseCase = videoUploadProgressUseCase;
  }

  public static void injectPostUploadManager(VideoUploadHelper instance,
      PostUploadManager postUploadManager) {
    instance.postUploadManager = postUploadManager;
  }
}
