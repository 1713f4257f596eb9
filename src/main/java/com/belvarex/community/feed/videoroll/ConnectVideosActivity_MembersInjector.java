/*
 * Sets the activity's postClient field to the given PostClient, storing a null as is.
 */
package com.belvarex.community.feed.videoroll;

import com.belvarex.community.connect.post.network.PostClient;

public final class ConnectVideosActivity_MembersInjector {
  public static void injectPostClient(ConnectVideosActivity instance, PostClient postClient) {
    instance.postClient = postClient;
  }
}
