/*
 * Builds the postmanager PostRepository used for uploads from the community PostService. A null
 * result from ConnectModule raises a NullPointerException.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.network.PostService;
import com.belvarex.postmanager.data.PostRepository;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideUploadPostRepositoryFactory {
  public static PostRepository provideUploadPostRepository(PostService postService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideUploadPostRepository(postService));
  }
}
