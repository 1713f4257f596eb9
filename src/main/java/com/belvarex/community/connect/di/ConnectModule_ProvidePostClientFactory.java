/*
 * Builds a PostClient around an existing PostService through ConnectModule.providePostClient. A
 * null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.post.data.network.PostService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvidePostClientFactory {
  public static PostClient providePostClient(PostService postService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.providePostClient(postService));
  }
}
