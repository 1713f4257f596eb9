/*
 * Wraps the VideoFeedModule Companion's provideVideoPostRepository, which builds a
 * VideoPostRepository from a VideoPostService, and throws a NullPointerException if the module
 * gives back null.
 */
package com.belvarex.community.feed.videoroll.di;

import com.belvarex.community.feed.videoroll.domain.VideoPostRepository;
import com.belvarex.community.feed.videoroll.network.VideoPostService;

import dagger.internal.Preconditions;

public final class VideoFeedModule_Companion_ProvideVideoPostRepositoryFactory {
  public static VideoPostRepository provideVideoPostRepository(VideoPostService videoPostService) {
    return Preconditions.checkNotNullFromProvides(VideoFeedModule.Companion.provideVideoPostRepository(videoPostService));
  }
}
